/*
 * Supplies the XenforoInterface service object: get() obtains an OkHttpClient from its provider
 * and hands it to RetrofitModule.INSTANCE.provideXenforoInterface, so the service is built on
 * whatever client the graph binds.
 */
package io.aayush.relabs.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitModule_ProvideXenforoInterfaceFactory implements Factory<XenforoInterface> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitModule_ProvideXenforoInterfaceFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public XenforoInterface get() {
    return provideXenforoInterface(okHttpClientProvider.get());
  }

  public static RetrofitModule_ProvideXenforoInterfaceFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitModule_ProvideXenforoInterfaceFactory(okHttpClientProvider);
  }

  /**
   * Static so a component can call it directly with a client it already holds, skipping the
   * Provider, while the null check still applies.
   */
  public static XenforoInterface provideXenforoInterface(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideXenforoInterface(okHttpClient));
  }
}
