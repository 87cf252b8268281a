/*
 * Creates LoginScreenViewModel from three dependencies: a Context, SharedPreferences and a
 * CustomTabsIntent, each held as a provider. get() resolves all three in constructor order and
 * calls newInstance, which passes them straight to the constructor with no null checks. create()
 * returns a new factory on every call.
 */
package io.aayush.relabs.ui.screens.login;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.browser.customtabs.CustomTabsIntent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginScreenViewModel_Factory implements Factory<LoginScreenViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<CustomTabsIntent> customTabsIntentProvider;

  public LoginScreenViewModel_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CustomTabsIntent> customTabsIntentProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.customTabsIntentProvider = customTabsIntentProvider;
  }

  @Override
  public LoginScreenViewModel get() {
    // The providers are queried left to right on every call, so each view model receives whatever
    // each provider returns at that moment; nothing is cached.
    return newInstance(contextProvider.get(), sharedPreferencesProvider.get(), customTabsIntentProvider.get());
  }

  public static LoginScreenViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CustomTabsIntent> customTabsIntentProvider) {
    return new LoginScreenViewModel_Factory(contextProvider, sharedPreferencesProvider, customTabsIntentProvider);
  }

  public static LoginScreenViewModel newInstance(Context context,
      SharedPreferences sharedPreferences, CustomTabsIntent customTabsIntent) {
    return new LoginScreenViewModel(context, sharedPreferences, customTabsIntent);
  }
}
