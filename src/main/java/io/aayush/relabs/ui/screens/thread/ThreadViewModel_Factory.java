/*
 * Assembles ThreadViewModel for Dagger from four providers: a Context, an XDARepository, a
 * LinkTransformationMethod and a DesignQuoteSpan. The constructor keeps the providers. get
 * resolves each one and passes the results to newInstance, which calls the view model constructor
 * with them in that same order. create builds a factory from providers, while newInstance takes
 * objects that are already resolved.
 */
package io.aayush.relabs.ui.screens.thread;

import android.content.Context;

import dagger.internal.Factory;

import io.aayush.relabs.network.XDARepository;
import io.aayush.relabs.utils.DesignQuoteSpan;
import io.aayush.relabs.utils.LinkTransformationMethod;

import javax.inject.Provider;

public final class ThreadViewModel_Factory implements Factory<ThreadViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<XDARepository> xdaRepositoryProvider;

  private final Provider<LinkTransformationMethod> linkTransformationMethodProvider;

  private final Provider<DesignQuoteSpan> designQuoteSpanProvider;

  public ThreadViewModel_Factory(Provider<Context> contextProvider,
      Provider<XDARepository> xdaRepositoryProvider,
      Provider<LinkTransformationMethod> linkTransformationMethodProvider,
      Provider<DesignQuoteSpan> designQuoteSpanProvider) {
    this.contextProvider = contextProvider;
    this.xdaRepositoryProvider = xdaRepositoryProvider;
    this.linkTransformationMethodProvider = linkTransformationMethodProvider;
    this.designQuoteSpanProvider = designQuoteSpanProvider;
  }

  @Override
  public ThreadViewModel get() {
    // Each get resolves all four providers, so every call builds one view model from the current
    // bindings; the factory caches nothing.
    return newInstance(contextProvider.get(), xdaRepositoryProvider.get(), linkTransformationMethodProvider.get(), designQuoteSpanProvider.get());
  }

  public static ThreadViewModel_Factory create(Provider<Context> contextProvider,
      Provider<XDARepository> xdaRepositoryProvider,
      Provider<LinkTransformationMethod> linkTransformationMethodProvider,
      Provider<DesignQuoteSpan> designQuoteSpanProvider) {
    return new ThreadViewModel_Factory(contextProvider, xdaRepositoryProvider, linkTransformationMethodProvider, designQuoteSpanProvider);
  }

  /**
   * Takes already resolved dependencies, so a caller can create the view model without any
   * providers.
   */
  public static ThreadViewModel newInstance(Context context, XDARepository xdaRepository,
      LinkTransformationMethod linkTransformationMethod, DesignQuoteSpan designQuoteSpan) {
    return new ThreadViewModel(context, xdaRepository, linkTransformationMethod, designQuoteSpan);
  }
}
