/*
 * Supplies an OkHttp Interceptor to the dependency graph: get() pulls SharedPreferences from its
 * provider on each call and passes them to RetrofitModule.INSTANCE.provideInterceptor.
 */
package io.aayush.relabs.network;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class RetrofitModule_ProvideInterceptorFactory implements Factory<Interceptor> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RetrofitModule_ProvideInterceptorFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Interceptor get() {
    return provideInterceptor(sharedPreferencesProvider.get());
  }

  public static RetrofitModule_ProvideInterceptorFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RetrofitModule_ProvideInterceptorFactory(sharedPreferencesProvider);
  }

  public static Interceptor provideInterceptor(SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null interceptor never leaves this factory.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideInterceptor(sharedPreferences));
  }
}
