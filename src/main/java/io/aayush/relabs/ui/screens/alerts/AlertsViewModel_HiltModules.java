/*
 * Registers AlertsViewModel with Hilt's ViewModel map in two parts. BindsModule maps its class key
 * to the concrete instance typed as ViewModel. KeyModule adds the same key to a key set with the
 * value true. LazyClassKey keys both entries by class name.
 */
package io.aayush.relabs.ui.screens.alerts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AlertsViewModel_HiltModules {
  private AlertsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AlertsViewModel.class)
    public abstract ViewModel binds(AlertsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AlertsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
