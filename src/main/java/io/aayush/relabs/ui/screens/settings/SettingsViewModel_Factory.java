/*
 * Produces SettingsViewModel objects for Dagger. The XenforoRepository provider passed to create
 * or the constructor is kept, and every get call pulls a repository from it and builds the
 * ViewModel through newInstance.
 */
package io.aayush.relabs.ui.screens.settings;

import dagger.internal.Factory;

import io.aayush.relabs.network.XenforoRepository;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<XenforoRepository> xenforoRepositoryProvider;

  public SettingsViewModel_Factory(Provider<XenforoRepository> xenforoRepositoryProvider) {
    this.xenforoRepositoryProvider = xenforoRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The repository is not cached here, so each get call asks the provider for a repository
    // again.
    return newInstance(xenforoRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<XenforoRepository> xenforoRepositoryProvider) {
    return new SettingsViewModel_Factory(xenforoRepositoryProvider);
  }

  public static SettingsViewModel newInstance(XenforoRepository xenforoRepository) {
    return new SettingsViewModel(xenforoRepository);
  }
}
