/*
 * Registers ForumPreviewViewModel with Hilt through two Dagger modules: KeyModule adds the class
 * name to a set of keys, and BindsModule puts the view model into a map under that same string.
 */
package io.aayush.relabs.ui.screens.forumpreview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForumPreviewViewModel_HiltModules {
  private ForumPreviewViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.aayush.relabs.ui.screens.forumpreview.ForumPreviewViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must equal the string KeyModule.provide returns, or the key set and the map
     * would disagree about this view model.
     */
    @Binds
    @IntoMap
    @StringKey("io.aayush.relabs.ui.screens.forumpreview.ForumPreviewViewModel")
    public abstract ViewModel binds(ForumPreviewViewModel vm);
  }
}
