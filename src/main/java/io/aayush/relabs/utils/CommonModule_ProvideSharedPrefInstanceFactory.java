/*
 * Supplies SharedPreferences to Dagger by passing a Context and a MasterKey to CommonModule's
 * provideSharedPrefInstance. The instance form holds one provider for each argument and calls both
 * on every get, so every request goes back to the module; the static method lets callers pass the
 * two values directly.
 */
package io.aayush.relabs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.MasterKey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideSharedPrefInstanceFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<MasterKey> masterKeyProvider;

  public CommonModule_ProvideSharedPrefInstanceFactory(Provider<Context> contextProvider,
      Provider<MasterKey> masterKeyProvider) {
    this.contextProvider = contextProvider;
    this.masterKeyProvider = masterKeyProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPrefInstance(contextProvider.get(), masterKeyProvider.get());
  }

  public static CommonModule_ProvideSharedPrefInstanceFactory create(
      Provider<Context> contextProvider, Provider<MasterKey> masterKeyProvider) {
    return new CommonModule_ProvideSharedPrefInstanceFactory(contextProvider, masterKeyProvider);
  }

  public static SharedPreferences provideSharedPrefInstance(Context context, MasterKey masterKey) {
    // Wrapping the result makes a null from the module fail here with a NullPointerException
    // instead of in a consumer.
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideSharedPrefInstance(context, masterKey));
  }
}
