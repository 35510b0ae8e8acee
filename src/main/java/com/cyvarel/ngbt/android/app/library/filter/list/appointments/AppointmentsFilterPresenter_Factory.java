/*
 * Supplies AppointmentsFilterPresenter objects to Dagger, using the same three inputs as the
 * general filter presenter factory. Each get call asks the stored application, navigator and
 * preference providers for one value apiece. newInstance then passes those values straight to the
 * presenter constructor.
 */
package com.cyvarel.ngbt.android.app.library.filter.list.appointments;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentsFilterPresenter_Factory implements Factory<AppointmentsFilterPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  public AppointmentsFilterPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public AppointmentsFilterPresenter get() {
    // Each get call builds a new presenter. This class caches nothing, so the providers decide
    // whether the injected objects are shared between presenters.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get());
  }

  public static AppointmentsFilterPresenter_Factory create(
      Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider) {
    return new AppointmentsFilterPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller that holds them can build a
   * presenter without any Provider.
   */
  public static AppointmentsFilterPresenter newInstance(Application application,
      Navigator navigator, PreferenceProvider preferenceProvider) {
    return new AppointmentsFilterPresenter(application, navigator, preferenceProvider);
  }
}
