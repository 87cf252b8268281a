/*
 * Supplies the DesignQuoteSpan from CommonModule's singleton through a stateless Dagger Factory
 * shared via InstanceHolder; get and the static provideDesignQuoteSpan both call the module and
 * reject a null result.
 */
package io.aayush.relabs.utils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideDesignQuoteSpanFactory implements Factory<DesignQuoteSpan> {
  @Override
  public DesignQuoteSpan get() {
    return provideDesignQuoteSpan();
  }

  public static CommonModule_ProvideDesignQuoteSpanFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DesignQuoteSpan provideDesignQuoteSpan() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideDesignQuoteSpan());
  }

  private static final class InstanceHolder {
    private static final CommonModule_ProvideDesignQuoteSpanFactory INSTANCE = new CommonModule_ProvideDesignQuoteSpanFactory();
  }
}
