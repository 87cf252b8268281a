/*
 * Creates AlertsViewModel from an XDARepository resolved through the injected provider. get() does
 * this on each call, and newInstance exposes the same constructor call to callers that already
 * hold a repository.
 */
package io.aayush.relabs.ui.screens.alerts;

import dagger.internal.Factory;

import io.aayush.relabs.network.XDARepository;

import javax.inject.Provider;

public final class AlertsViewModel_Factory implements Factory<AlertsViewModel> {
  private final Provider<XDARepository> xdaRepositoryProvider;

  public AlertsViewModel_Factory(Provider<XDARepository> xdaRepositoryProvider) {
    this.xdaRepositoryProvider = xdaRepositoryProvider;
  }

  @Override
  public AlertsViewModel get() {
    // No view model is retained here.
    return newInstance(xdaRepositoryProvider.get());
  }

  public static AlertsViewModel_Factory create(Provider<XDARepository> xdaRepositoryProvider) {
    return new AlertsViewModel_Factory(xdaRepositoryProvider);
  }

  public static AlertsViewModel newInstance(XDARepository xdaRepository) {
    return new AlertsViewModel(xdaRepository);
  }
}
