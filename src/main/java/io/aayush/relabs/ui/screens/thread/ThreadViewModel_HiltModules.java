/*
 * Hooks ThreadViewModel into Hilt. BindsModule contributes the injected instance to the view-model
 * map under its class key. KeyModule adds that same key to the key set, with the value true.
 */
package io.aayush.relabs.ui.screens.thread;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ThreadViewModel_HiltModules {
  private ThreadViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ThreadViewModel.class)
    public abstract ViewModel binds(ThreadViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ThreadViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
