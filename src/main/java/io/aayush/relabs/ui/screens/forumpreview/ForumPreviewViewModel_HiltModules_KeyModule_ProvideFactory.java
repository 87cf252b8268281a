/*
 * Exposes the class-name string from KeyModule.provide as a Factory, sharing one stateless
 * instance through a holder class.
 */
package io.aayush.relabs.ui.screens.forumpreview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForumPreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ForumPreviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ForumPreviewViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is initialized only when create() first touches it, and JVM class initialization
   * runs once, so every caller gets the same instance.
   */
  private static final class InstanceHolder {
    private static final ForumPreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForumPreviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
