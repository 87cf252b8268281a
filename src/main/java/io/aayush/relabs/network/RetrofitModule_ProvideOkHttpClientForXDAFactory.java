/*
 * Builds the OkHttpClient for the XDA API from SharedPreferences. get() pulls the preferences from
 * the injected provider, then hands them to RetrofitModule.INSTANCE, rejecting a null result.
 * Because each factory holds its own provider, create() allocates a new factory rather than
 * returning a shared one.
 */
package io.aayush.relabs.network;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitModule_ProvideOkHttpClientForXDAFactory implements Factory<OkHttpClient> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RetrofitModule_ProvideOkHttpClientForXDAFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call fetches the preferences again and calls the module again; this class keeps no
    // client between calls.
    return provideOkHttpClientForXDA(sharedPreferencesProvider.get());
  }

  public static RetrofitModule_ProvideOkHttpClientForXDAFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RetrofitModule_ProvideOkHttpClientForXDAFactory(sharedPreferencesProvider);
  }

  public static OkHttpClient provideOkHttpClientForXDA(SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideOkHttpClientForXDA(sharedPreferences));
  }
}
