/*
 * Supplies ThreadPreviewViewModel objects to Dagger, each built around an XDARepository taken from
 * the stored provider; create wraps a provider in a new factory, and newInstance skips the
 * provider entirely.
 */
package io.aayush.relabs.ui.screens.threadpreview;

import dagger.internal.Factory;

import io.aayush.relabs.network.XDARepository;

import javax.inject.Provider;

public final class ThreadPreviewViewModel_Factory implements Factory<ThreadPreviewViewModel> {
  private final Provider<XDARepository> xdaRepositoryProvider;

  public ThreadPreviewViewModel_Factory(Provider<XDARepository> xdaRepositoryProvider) {
    this.xdaRepositoryProvider = xdaRepositoryProvider;
  }

  @Override
  public ThreadPreviewViewModel get() {
    // The provider is queried on every call, so its own scoping decides whether separate view
    // models share one repository.
    return newInstance(xdaRepositoryProvider.get());
  }

  public static ThreadPreviewViewModel_Factory create(Provider<XDARepository> xdaRepositoryProvider) {
    return new ThreadPreviewViewModel_Factory(xdaRepositoryProvider);
  }

  public static ThreadPreviewViewModel newInstance(XDARepository xdaRepository) {
    return new ThreadPreviewViewModel(xdaRepository);
  }
}
