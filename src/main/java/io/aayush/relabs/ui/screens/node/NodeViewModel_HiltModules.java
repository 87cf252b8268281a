/*
 * Registers NodeViewModel with Hilt in two parts. BindsModule binds the injected instance into the
 * view-model map, keyed by its class. KeyModule contributes that key, with the value true, to the
 * key set Hilt checks before creating the view model.
 */
package io.aayush.relabs.ui.screens.node;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NodeViewModel_HiltModules {
  private NodeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(NodeViewModel.class)
    public abstract ViewModel binds(NodeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(NodeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
