/*
 * Registers ThreadPreviewViewModel with Hilt's view-model map through two Dagger modules:
 * BindsModule maps the class key to the injected view model typed as ViewModel, and KeyModule
 * enters the same class key into the key set.
 */
package io.aayush.relabs.ui.screens.threadpreview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ThreadPreviewViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated; only its nested modules are
   * used.
   */
  private ThreadPreviewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds has no body; Dagger maps the constructed ThreadPreviewViewModel under the lazy class
     * key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ThreadPreviewViewModel.class)
    public abstract ViewModel binds(ThreadPreviewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ThreadPreviewViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
