/*
 * Builds MoreViewModel instances for Dagger. get pulls an XDARepository from the stored provider
 * and hands it to newInstance, which calls the constructor.
 */
package io.aayush.relabs.ui.screens.more;

import dagger.internal.Factory;

import io.aayush.relabs.network.XDARepository;

import javax.inject.Provider;

public final class MoreViewModel_Factory implements Factory<MoreViewModel> {
  private final Provider<XDARepository> xdaRepositoryProvider;

  public MoreViewModel_Factory(Provider<XDARepository> xdaRepositoryProvider) {
    this.xdaRepositoryProvider = xdaRepositoryProvider;
  }

  @Override
  public MoreViewModel get() {
    // The provider is asked again on every call, so whether the same repository comes back depends
    // on how it is bound, not on this factory.
    return newInstance(xdaRepositoryProvider.get());
  }

  public static MoreViewModel_Factory create(Provider<XDARepository> xdaRepositoryProvider) {
    return new MoreViewModel_Factory(xdaRepositoryProvider);
  }

  public static MoreViewModel newInstance(XDARepository xdaRepository) {
    return new MoreViewModel(xdaRepository);
  }
}
