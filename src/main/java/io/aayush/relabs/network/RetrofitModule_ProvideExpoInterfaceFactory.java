/*
 * Supplies ExpoInterface by calling RetrofitModule.INSTANCE and failing on a null result; having
 * no dependencies, it shares one factory instance across all callers.
 */
package io.aayush.relabs.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvideExpoInterfaceFactory implements Factory<ExpoInterface> {
  @Override
  public ExpoInterface get() {
    return provideExpoInterface();
  }

  public static RetrofitModule_ProvideExpoInterfaceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExpoInterface provideExpoInterface() {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideExpoInterface());
  }

  /**
   * The JVM initializes this holder on its first access in create(), so the single factory is
   * built lazily and exactly once, even across threads.
   */
  private static final class InstanceHolder {
    private static final RetrofitModule_ProvideExpoInterfaceFactory INSTANCE = new RetrofitModule_ProvideExpoInterfaceFactory();
  }
}
