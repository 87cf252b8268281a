/*
 * Creates NodeViewModel instances for Dagger. On each get it fetches an XDARepository from the
 * held provider and passes it to newInstance, which invokes the constructor.
 */
package io.aayush.relabs.ui.screens.node;

import dagger.internal.Factory;

import io.aayush.relabs.network.XDARepository;

import javax.inject.Provider;

public final class NodeViewModel_Factory implements Factory<NodeViewModel> {
  private final Provider<XDARepository> xdaRepositoryProvider;

  public NodeViewModel_Factory(Provider<XDARepository> xdaRepositoryProvider) {
    this.xdaRepositoryProvider = xdaRepositoryProvider;
  }

  @Override
  public NodeViewModel get() {
    return newInstance(xdaRepositoryProvider.get());
  }

  public static NodeViewModel_Factory create(Provider<XDARepository> xdaRepositoryProvider) {
    // Each call returns a new factory object that wraps the given provider, with no sharing
    // between calls.
    return new NodeViewModel_Factory(xdaRepositoryProvider);
  }

  public static NodeViewModel newInstance(XDARepository xdaRepository) {
    return new NodeViewModel(xdaRepository);
  }
}
