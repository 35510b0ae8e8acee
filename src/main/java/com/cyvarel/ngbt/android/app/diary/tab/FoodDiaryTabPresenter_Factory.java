/*
 * Builds FoodDiaryTabPresenter instances for Dagger: the three stored providers are read on each
 * get() call, and their values go through newInstance into the presenter constructor. Sharing of
 * the application, navigator or preferences depends on the providers' own bindings.
 */
package com.cyvarel.ngbt.android.app.diary.tab;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps only providers, so nothing is resolved until get() runs.
 */
public final class FoodDiaryTabPresenter_Factory implements Factory<FoodDiaryTabPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  public FoodDiaryTabPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public FoodDiaryTabPresenter get() {
    // Calls every provider on each request and always creates a new presenter; the providers are
    // queried in constructor order.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get());
  }

  public static FoodDiaryTabPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new FoodDiaryTabPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider);
  }

  /**
   * Static route that skips providers and constructs the presenter directly from supplied values.
   */
  public static FoodDiaryTabPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider) {
    return new FoodDiaryTabPresenter(application, navigator, preferenceProvider);
  }
}
