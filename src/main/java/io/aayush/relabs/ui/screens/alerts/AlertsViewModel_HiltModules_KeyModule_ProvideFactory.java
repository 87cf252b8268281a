/*
 * Supplies a Boolean as a Factory, and every call returns KeyModule.provide(). create always
 * returns the one shared instance, held in a lazily loaded holder class.
 */
package io.aayush.relabs.ui.screens.alerts;

import dagger.internal.Factory;

public final class AlertsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result of provide.
    return provide();
  }

  public static AlertsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AlertsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class loads on the first create call, so the instance is built only once and only
   * when first needed.
   */
  private static final class InstanceHolder {
    private static final AlertsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlertsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
