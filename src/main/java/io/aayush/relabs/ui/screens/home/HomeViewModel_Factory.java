/*
 * Creates HomeViewModel objects for Dagger. The factory keeps a provider for the
 * XenforoRepository, and each get call asks it for a repository and hands that to the constructor
 * through newInstance.
 */
package io.aayush.relabs.ui.screens.home;

import dagger.internal.Factory;

import io.aayush.relabs.network.XenforoRepository;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<XenforoRepository> xenforoRepositoryProvider;

  public HomeViewModel_Factory(Provider<XenforoRepository> xenforoRepositoryProvider) {
    this.xenforoRepositoryProvider = xenforoRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // The repository is fetched on each call, not when the factory is built, so the provider
    // decides whether calls share one repository.
    return newInstance(xenforoRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<XenforoRepository> xenforoRepositoryProvider) {
    return new HomeViewModel_Factory(xenforoRepositoryProvider);
  }

  public static HomeViewModel newInstance(XenforoRepository xenforoRepository) {
    return new HomeViewModel(xenforoRepository);
  }
}
