/*
 * Fills the xdaRepository and sharedPreferences fields of an already constructed
 * PushNotificationService by direct field assignment. injectMembers pulls one value from each
 * provider and delegates to the two static setters. Callers that already hold the values can call
 * those setters directly.
 */
package io.aayush.relabs.service;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import io.aayush.relabs.network.XDARepository;

import javax.inject.Provider;

public final class PushNotificationService_MembersInjector implements MembersInjector<PushNotificationService> {
  private final Provider<XDARepository> xdaRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PushNotificationService_MembersInjector(Provider<XDARepository> xdaRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.xdaRepositoryProvider = xdaRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<PushNotificationService> create(
      Provider<XDARepository> xdaRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PushNotificationService_MembersInjector(xdaRepositoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(PushNotificationService instance) {
    // The repository is assigned before the preferences. Because these are plain field writes from
    // another class, neither field can be private in the service, or this would not compile.
    injectXdaRepository(instance, xdaRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectXdaRepository(PushNotificationService instance,
      XDARepository xdaRepository) {
    // Overwrites whatever the field held, with no null check on either argument.
    instance.xdaRepository = xdaRepository;
  }

  public static void injectSharedPreferences(PushNotificationService instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
