/*
 * Constructs XDARepository directly from an ExpoInterface and an XDAInterface, with no module
 * method or null check in between. get() resolves both providers and passes them to newInstance,
 * which also serves callers that already hold the two interfaces.
 */
package io.aayush.relabs.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XDARepository_Factory implements Factory<XDARepository> {
  private final Provider<ExpoInterface> expoInterfaceProvider;

  private final Provider<XDAInterface> xdaInterfaceProvider;

  public XDARepository_Factory(Provider<ExpoInterface> expoInterfaceProvider,
      Provider<XDAInterface> xdaInterfaceProvider) {
    this.expoInterfaceProvider = expoInterfaceProvider;
    this.xdaInterfaceProvider = xdaInterfaceProvider;
  }

  @Override
  public XDARepository get() {
    // This class never caches, so each get() returns a fresh XDARepository.
    return newInstance(expoInterfaceProvider.get(), xdaInterfaceProvider.get());
  }

  public static XDARepository_Factory create(Provider<ExpoInterface> expoInterfaceProvider,
      Provider<XDAInterface> xdaInterfaceProvider) {
    return new XDARepository_Factory(expoInterfaceProvider, xdaInterfaceProvider);
  }

  public static XDARepository newInstance(ExpoInterface expoInterface, XDAInterface xdaInterface) {
    return new XDARepository(expoInterface, xdaInterface);
  }
}
