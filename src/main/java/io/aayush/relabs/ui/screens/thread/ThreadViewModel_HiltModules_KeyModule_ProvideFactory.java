/*
 * Turns KeyModule.provide into a Dagger Factory of Boolean. get boxes its true result, and create
 * returns the one instance held in InstanceHolder.
 */
package io.aayush.relabs.ui.screens.thread;

import dagger.internal.Factory;

public final class ThreadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ThreadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegating here keeps the value defined in KeyModule alone.
    return ThreadViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ThreadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ThreadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
