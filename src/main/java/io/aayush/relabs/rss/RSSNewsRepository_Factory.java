/*
 * Builds RSSNewsRepository on top of an RSSNewsImpl, completing the chain from parser to
 * implementation to repository. get() resolves the implementation and passes it to newInstance,
 * which calls the constructor with no null check.
 */
package io.aayush.relabs.rss;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RSSNewsRepository_Factory implements Factory<RSSNewsRepository> {
  private final Provider<RSSNewsImpl> rssNewsImplProvider;

  public RSSNewsRepository_Factory(Provider<RSSNewsImpl> rssNewsImplProvider) {
    this.rssNewsImplProvider = rssNewsImplProvider;
  }

  @Override
  public RSSNewsRepository get() {
    return newInstance(rssNewsImplProvider.get());
  }

  public static RSSNewsRepository_Factory create(Provider<RSSNewsImpl> rssNewsImplProvider) {
    return new RSSNewsRepository_Factory(rssNewsImplProvider);
  }

  public static RSSNewsRepository newInstance(RSSNewsImpl rssNewsImpl) {
    return new RSSNewsRepository(rssNewsImpl);
  }
}
