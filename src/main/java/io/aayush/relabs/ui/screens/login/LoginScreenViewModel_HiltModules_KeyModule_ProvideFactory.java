/*
 * Exposes KeyModule.provide() as a Boolean factory. get() boxes the primitive it returns, and this
 * dependency-free factory is shared through a lazily initialized holder.
 */
package io.aayush.relabs.ui.screens.login;

import dagger.internal.Factory;

public final class LoginScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoginScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to KeyModule, whose provide() always returns true.
    return LoginScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final LoginScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
