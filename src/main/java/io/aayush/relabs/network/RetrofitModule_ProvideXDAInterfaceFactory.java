/*
 * Assembles XDAInterface from an OkHttpClient and a Moshi instance. Both are pulled from providers
 * on each get() call and passed to RetrofitModule.INSTANCE.provideXDAInterface. The static
 * provideXDAInterface lets callers that already hold both objects skip the providers, and either
 * way a null result throws.
 */
package io.aayush.relabs.network;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitModule_ProvideXDAInterfaceFactory implements Factory<XDAInterface> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public RetrofitModule_ProvideXDAInterfaceFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public XDAInterface get() {
    // The client is fetched before Moshi, in argument order, and nothing is cached between calls.
    return provideXDAInterface(okHttpClientProvider.get(), moshiProvider.get());
  }

  public static RetrofitModule_ProvideXDAInterfaceFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    return new RetrofitModule_ProvideXDAInterfaceFactory(okHttpClientProvider, moshiProvider);
  }

  public static XDAInterface provideXDAInterface(OkHttpClient okHttpClient, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideXDAInterface(okHttpClient, moshi));
  }
}
