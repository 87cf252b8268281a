/*
 * Builds NodePreviewViewModel objects for Dagger. get fetches an XDARepository from the stored
 * provider and passes it to newInstance, which calls the constructor.
 */
package io.aayush.relabs.ui.screens.nodepreview;

import dagger.internal.Factory;

import io.aayush.relabs.network.XDARepository;

import javax.inject.Provider;

public final class NodePreviewViewModel_Factory implements Factory<NodePreviewViewModel> {
  private final Provider<XDARepository> xdaRepositoryProvider;

  public NodePreviewViewModel_Factory(Provider<XDARepository> xdaRepositoryProvider) {
    this.xdaRepositoryProvider = xdaRepositoryProvider;
  }

  @Override
  public NodePreviewViewModel get() {
    // The repository is looked up anew on every get; whether the same object comes back depends on
    // how XDARepository is bound.
    return newInstance(xdaRepositoryProvider.get());
  }

  public static NodePreviewViewModel_Factory create(
      Provider<XDARepository> xdaRepositoryProvider) {
    return new NodePreviewViewModel_Factory(xdaRepositoryProvider);
  }

  public static NodePreviewViewModel newInstance(XDARepository xdaRepository) {
    return new NodePreviewViewModel(xdaRepository);
  }
}
