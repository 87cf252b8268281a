/*
 * Exposes KeyModule's boolean as a Dagger Factory; one shared instance is held lazily in
 * InstanceHolder and handed out by create, and both get and the static provide delegate to
 * KeyModule.provide.
 */
package io.aayush.relabs.ui.screens.threadpreview;

import dagger.internal.Factory;

public final class ThreadPreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ThreadPreviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ThreadPreviewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * In this holder-class idiom, INSTANCE is initialised on first use of create, and class loading
   * makes that initialisation thread-safe.
   */
  private static final class InstanceHolder {
    private static final ThreadPreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ThreadPreviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
