/*
 * Supplies a Boolean as a Factory, and every call returns KeyModule.provide(). create always
 * returns the one shared instance, held in a lazily loaded holder class.
 */
package io.aayush.relabs.ui.screens.news;

import dagger.internal.Factory;

public final class NewsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result of provide.
    return provide();
  }

  public static NewsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class loads on the first create call, so the instance is built only once.
   */
  private static final class InstanceHolder {
    private static final NewsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
