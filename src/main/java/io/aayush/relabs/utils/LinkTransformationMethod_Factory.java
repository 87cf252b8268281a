/*
 * Supplies LinkTransformationMethod objects to Dagger, each constructed with a CustomTabsIntent
 * drawn from the stored provider; create wraps a provider, and newInstance builds one from an
 * intent already in hand.
 */
package io.aayush.relabs.utils;

import androidx.browser.customtabs.CustomTabsIntent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkTransformationMethod_Factory implements Factory<LinkTransformationMethod> {
  private final Provider<CustomTabsIntent> customTabsIntentProvider;

  public LinkTransformationMethod_Factory(Provider<CustomTabsIntent> customTabsIntentProvider) {
    this.customTabsIntentProvider = customTabsIntentProvider;
  }

  @Override
  public LinkTransformationMethod get() {
    // A new LinkTransformationMethod is made per call, with the intent fetched from the provider
    // each time.
    return newInstance(customTabsIntentProvider.get());
  }

  public static LinkTransformationMethod_Factory create(
      Provider<CustomTabsIntent> customTabsIntentProvider) {
    return new LinkTransformationMethod_Factory(customTabsIntentProvider);
  }

  public static LinkTransformationMethod newInstance(CustomTabsIntent customTabsIntent) {
    return new LinkTransformationMethod(customTabsIntent);
  }
}
