/*
 * Wraps KeyModule.provide in a Dagger factory. get returns the boxed true, and create reuses a
 * single instance stored in InstanceHolder.
 */
package io.aayush.relabs.ui.screens.nodepreview;

import dagger.internal.Factory;

public final class NodePreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NodePreviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one instance can serve every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NodePreviewViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final NodePreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NodePreviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
