/*
 * Supplies the RssParser from ParserModule.INSTANCE and throws a NullPointerException if it yields
 * null. With no inputs, one lazily built factory instance is shared by every caller.
 */
package io.aayush.relabs.rss;

import com.prof18.rssparser.RssParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParserModule_ProvideParserInstanceFactory implements Factory<RssParser> {
  @Override
  public RssParser get() {
    return provideParserInstance();
  }

  public static ParserModule_ProvideParserInstanceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The static form lets callers obtain a parser without a factory object.
   */
  public static RssParser provideParserInstance() {
    return Preconditions.checkNotNullFromProvides(ParserModule.INSTANCE.provideParserInstance());
  }

  private static final class InstanceHolder {
    private static final ParserModule_ProvideParserInstanceFactory INSTANCE = new ParserModule_ProvideParserInstanceFactory();
  }
}
