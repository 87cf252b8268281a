/*
 * Creates an RSSNewsImpl around an RssParser taken from the injected provider on each get() call.
 * newInstance wraps the constructor for callers that already have a parser.
 */
package io.aayush.relabs.rss;

import com.prof18.rssparser.RssParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RSSNewsImpl_Factory implements Factory<RSSNewsImpl> {
  private final Provider<RssParser> parserProvider;

  public RSSNewsImpl_Factory(Provider<RssParser> parserProvider) {
    this.parserProvider = parserProvider;
  }

  @Override
  public RSSNewsImpl get() {
    // Each call builds a new RSSNewsImpl.
    return newInstance(parserProvider.get());
  }

  public static RSSNewsImpl_Factory create(Provider<RssParser> parserProvider) {
    return new RSSNewsImpl_Factory(parserProvider);
  }

  public static RSSNewsImpl newInstance(RssParser parser) {
    return new RSSNewsImpl(parser);
  }
}
