/*
 * Registers LoginScreenViewModel with Hilt. BindsModule maps its class key to the instance typed
 * as ViewModel, while KeyModule puts the same key into the key set with the value true. Both
 * modules use LazyClassKey, so entries are keyed by class name.
 */
package io.aayush.relabs.ui.screens.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoginScreenViewModel_HiltModules {
  private LoginScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(LoginScreenViewModel.class)
    public abstract ViewModel binds(LoginScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(LoginScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
