/*
 * Supplies FilterFragmentPresenter objects to Dagger. The constructor or create stores the three
 * providers. Every get call pulls one value from each provider and hands them to newInstance,
 * which calls the presenter constructor.
 */
package com.cyvarel.ngbt.android.app.library.filter;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterFragmentPresenter_Factory implements Factory<FilterFragmentPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  public FilterFragmentPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public FilterFragmentPresenter get() {
    // Java evaluates the arguments left to right, so the application, navigator and preference
    // providers are asked in that order, once per call. If one of them throws, the later ones are
    // not asked and no presenter is built.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get());
  }

  public static FilterFragmentPresenter_Factory create(
      Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider) {
    return new FilterFragmentPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider);
  }

  public static FilterFragmentPresenter newInstance(Application application,
      Navigator navigator, PreferenceProvider preferenceProvider) {
    return new FilterFragmentPresenter(application, navigator, preferenceProvider);
  }
}
