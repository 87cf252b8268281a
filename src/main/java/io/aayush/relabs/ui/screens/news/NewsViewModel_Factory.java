/*
 * Supplies NewsViewModel instances for Dagger. The factory holds providers for an
 * RSSNewsRepository and a CustomTabsIntent, and get resolves both and passes them to newInstance,
 * which calls the constructor. The static create and newInstance let callers build a factory or a
 * view model separately.
 */
package io.aayush.relabs.ui.screens.news;

import androidx.browser.customtabs.CustomTabsIntent;

import dagger.internal.Factory;

import io.aayush.relabs.rss.RSSNewsRepository;

import javax.inject.Provider;

public final class NewsViewModel_Factory implements Factory<NewsViewModel> {
  private final Provider<RSSNewsRepository> rssNewsRepositoryProvider;

  private final Provider<CustomTabsIntent> customTabsIntentProvider;

  public NewsViewModel_Factory(Provider<RSSNewsRepository> rssNewsRepositoryProvider,
      Provider<CustomTabsIntent> customTabsIntentProvider) {
    this.rssNewsRepositoryProvider = rssNewsRepositoryProvider;
    this.customTabsIntentProvider = customTabsIntentProvider;
  }

  @Override
  public NewsViewModel get() {
    // Both providers are asked on each call, and the results are passed in constructor order: the
    // repository first, then the custom tabs intent.
    return newInstance(rssNewsRepositoryProvider.get(), customTabsIntentProvider.get());
  }

  public static NewsViewModel_Factory create(Provider<RSSNewsRepository> rssNewsRepositoryProvider,
      Provider<CustomTabsIntent> customTabsIntentProvider) {
    return new NewsViewModel_Factory(rssNewsRepositoryProvider, customTabsIntentProvider);
  }

  public static NewsViewModel newInstance(RSSNewsRepository rssNewsRepository,
      CustomTabsIntent customTabsIntent) {
    return new NewsViewModel(rssNewsRepository, customTabsIntent);
  }
}
