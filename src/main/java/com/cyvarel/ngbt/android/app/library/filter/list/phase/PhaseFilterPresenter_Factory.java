/*
 * Produces PhaseFilterPresenter objects for Dagger from three stored providers: application,
 * navigator and preference provider. Unlike the focus, language and meal factories, it has no
 * request executor or API service. get pulls one value from each provider, and newInstance
 * forwards them to the presenter constructor.
 */
package com.cyvarel.ngbt.android.app.library.filter.list.phase;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhaseFilterPresenter_Factory implements Factory<PhaseFilterPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  public PhaseFilterPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public PhaseFilterPresenter get() {
    // Arguments are evaluated left to right, so each provider is asked once per call in field
    // order, and each call returns a distinct presenter.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get());
  }

  public static PhaseFilterPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new PhaseFilterPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider);
  }

  public static PhaseFilterPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider) {
    return new PhaseFilterPresenter(application, navigator, preferenceProvider);
  }
}
