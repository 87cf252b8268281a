/*
 * Supplies a CustomTabsIntent from CommonModule through one shared, stateless Dagger Factory;
 * create returns the lazily initialised holder instance, and get delegates to the static
 * providesCustomTabIntent.
 */
package io.aayush.relabs.utils;

import androidx.browser.customtabs.CustomTabsIntent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvidesCustomTabIntentFactory implements Factory<CustomTabsIntent> {
  @Override
  public CustomTabsIntent get() {
    return providesCustomTabIntent();
  }

  public static CommonModule_ProvidesCustomTabIntentFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CustomTabsIntent providesCustomTabIntent() {
    // The module is called on every get, so each request receives whatever the module returns
    // then, and a null result throws.
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.providesCustomTabIntent());
  }

  private static final class InstanceHolder {
    private static final CommonModule_ProvidesCustomTabIntentFactory INSTANCE = new CommonModule_ProvidesCustomTabIntentFactory();
  }
}
