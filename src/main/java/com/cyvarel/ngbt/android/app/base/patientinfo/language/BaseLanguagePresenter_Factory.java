/*
 * Builds BaseLanguagePresenter objects for Dagger. The factory holds three Providers. On each
 * get() it asks each one for a value and passes the three values to the presenter's constructor.
 * The static create method wraps a set of Providers, and newInstance builds a presenter directly
 * from values that are already built.
 */
package com.cyvarel.ngbt.android.app.base.patientinfo.language;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseLanguagePresenter_Factory implements Factory<BaseLanguagePresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  public BaseLanguagePresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
  }

  /**
   * The Providers are called again on every invocation, so whether the dependencies are shared or
   * new depends on how each Provider is scoped. The presenter itself is always new.
   */
  @Override
  public BaseLanguagePresenter get() {
    return newInstance(
        applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get());
  }

  public static BaseLanguagePresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider) {
    return new BaseLanguagePresenter_Factory(
        applicationProvider, navigatorProvider, preferenceProvider);
  }

  public static BaseLanguagePresenter newInstance(
      Application application, Navigator navigator, PreferenceProvider preferenceProvider) {
    return new BaseLanguagePresenter(application, navigator, preferenceProvider);
  }
}
