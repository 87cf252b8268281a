/*
 * Builds the MasterKey for Dagger. get() pulls the Context from its provider and passes it to the
 * static provideMasterKey, which calls CommonModule's provider and fails if that returns null.
 */
package io.aayush.relabs.utils;

import android.content.Context;

import androidx.security.crypto.MasterKey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideMasterKeyFactory implements Factory<MasterKey> {
  private final Provider<Context> contextProvider;

  public CommonModule_ProvideMasterKeyFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MasterKey get() {
    // Builds a new key on every call; this class keeps no instance.
    return provideMasterKey(contextProvider.get());
  }

  public static CommonModule_ProvideMasterKeyFactory create(Provider<Context> contextProvider) {
    return new CommonModule_ProvideMasterKeyFactory(contextProvider);
  }

  public static MasterKey provideMasterKey(Context context) {
    // INSTANCE is the Kotlin object's single instance; checkNotNullFromProvides throws a
    // NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideMasterKey(context));
  }
}
