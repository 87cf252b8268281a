/*
 * Builds a XenforoRepository around a XenforoInterface from the provider, with create() wrapping
 * the provider and get() forwarding to newInstance.
 */
package io.aayush.relabs.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XenforoRepository_Factory implements Factory<XenforoRepository> {
  private final Provider<XenforoInterface> xenforoInterfaceProvider;

  public XenforoRepository_Factory(Provider<XenforoInterface> xenforoInterfaceProvider) {
    this.xenforoInterfaceProvider = xenforoInterfaceProvider;
  }

  @Override
  public XenforoRepository get() {
    // Each call asks the provider again and constructs a new repository, so any sharing depends on
    // how the provider is scoped.
    return newInstance(xenforoInterfaceProvider.get());
  }

  public static XenforoRepository_Factory create(
      Provider<XenforoInterface> xenforoInterfaceProvider) {
    return new XenforoRepository_Factory(xenforoInterfaceProvider);
  }

  public static XenforoRepository newInstance(XenforoInterface xenforoInterface) {
    return new XenforoRepository(xenforoInterface);
  }
}
