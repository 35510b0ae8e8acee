/*
 * Builds MediaLibraryParentPresenter objects for Dagger from three stored providers: application,
 * navigator and preferences. get() resolves all three at call time and passes them to newInstance,
 * which constructs the presenter. Each call therefore gives a new presenter object.
 */
package com.cyvarel.ngbt.android.app.library;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaLibraryParentPresenter_Factory implements Factory<MediaLibraryParentPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  /**
   * The constructor only stores the providers. A null provider is not caught until get() calls it.
   */
  public MediaLibraryParentPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public MediaLibraryParentPresenter get() {
    // The calls happen in argument order, and a provider that throws stops the later calls as well
    // as the construction.
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get());
  }

  public static MediaLibraryParentPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider) {
    return new MediaLibraryParentPresenter_Factory(
        applicationProvider,
        navigatorProvider,
        preferenceProvider);
  }

  /** Proxies {@link MediaLibraryParentPresenter#MediaLibraryParentPresenter}. */
  public static MediaLibraryParentPresenter newInstance(
      Application application,
      Navigator navigator,
      PreferenceProvider preferenceProvider) {
    // A caller that already holds the three values can use this directly and skip the providers.
    return new MediaLibraryParentPresenter(application, navigator, preferenceProvider);
  }
}
