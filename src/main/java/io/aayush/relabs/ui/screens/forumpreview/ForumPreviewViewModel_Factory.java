/*
 * Creates ForumPreviewViewModel instances for Hilt, each built with a XenforoRepository fetched
 * from the provider at get() time.
 */
package io.aayush.relabs.ui.screens.forumpreview;

import dagger.internal.Factory;

import io.aayush.relabs.network.XenforoRepository;

import javax.inject.Provider;

public final class ForumPreviewViewModel_Factory implements Factory<ForumPreviewViewModel> {
  /**
   * Holding a Provider rather than the repository delays resolving it until a view model is
   * actually requested.
   */
  private final Provider<XenforoRepository> xenforoRepositoryProvider;

  public ForumPreviewViewModel_Factory(Provider<XenforoRepository> xenforoRepositoryProvider) {
    this.xenforoRepositoryProvider = xenforoRepositoryProvider;
  }

  @Override
  public ForumPreviewViewModel get() {
    return newInstance(xenforoRepositoryProvider.get());
  }

  public static ForumPreviewViewModel_Factory create(
      Provider<XenforoRepository> xenforoRepositoryProvider) {
    return new ForumPreviewViewModel_Factory(xenforoRepositoryProvider);
  }

  /**
   * No null check is needed here, unlike the module-backed factories, because a constructor call
   * cannot return null.
   */
  public static ForumPreviewViewModel newInstance(XenforoRepository xenforoRepository) {
    return new ForumPreviewViewModel(xenforoRepository);
  }
}
