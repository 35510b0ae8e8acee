/*
 * Builds StatsDetailTabPresenter instances for Dagger from three providers: get() pulls one value
 * from each provider and passes them to newInstance, which calls the presenter constructor.
 * Whether those values are shared or fresh depends on how each provider is bound, not on this
 * class.
 */
package com.cyvarel.ngbt.android.app.diary.stats.details.tab;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so dependencies are resolved only when a presenter is
 * requested.
 */
public final class StatsDetailTabPresenter_Factory implements Factory<StatsDetailTabPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  public StatsDetailTabPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public StatsDetailTabPresenter get() {
    // Each call asks every provider again and constructs a new presenter, so two get() calls never
    // return the same presenter object.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get());
  }

  public static StatsDetailTabPresenter_Factory create(
      Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider) {
    return new StatsDetailTabPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider);
  }

  /**
   * Lets callers build a presenter from ready values without providers; the argument order matches
   * the constructor.
   */
  public static StatsDetailTabPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider) {
    return new StatsDetailTabPresenter(application, navigator, preferenceProvider);
  }
}
