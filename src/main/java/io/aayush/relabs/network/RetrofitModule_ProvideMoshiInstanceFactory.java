/*
 * Supplies the Moshi instance from RetrofitModule.INSTANCE and throws if that call returns null.
 * Both get() and the static provideMoshiInstance() take that path, and one stateless factory is
 * shared by all callers.
 */
package io.aayush.relabs.network;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvideMoshiInstanceFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshiInstance();
  }

  public static RetrofitModule_ProvideMoshiInstanceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshiInstance() {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideMoshiInstance());
  }

  /**
   * The holder class is initialized only on first access, so the shared factory is created lazily
   * and once.
   */
  private static final class InstanceHolder {
    private static final RetrofitModule_ProvideMoshiInstanceFactory INSTANCE = new RetrofitModule_ProvideMoshiInstanceFactory();
  }
}
