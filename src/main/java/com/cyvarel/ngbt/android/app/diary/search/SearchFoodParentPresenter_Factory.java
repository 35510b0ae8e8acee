/*
 * Produces SearchFoodParentPresenter objects for Dagger from an Application, a navigator and a
 * preference provider. The providers are kept from construction and read only inside get(), so
 * nothing is resolved until a presenter is actually requested. newInstance then passes the three
 * values straight to the presenter constructor.
 */
package com.cyvarel.ngbt.android.app.diary.search;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFoodParentPresenter_Factory implements Factory<SearchFoodParentPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  public SearchFoodParentPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public SearchFoodParentPresenter get() {
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns a factory holding the given providers. It
   * does not read any provider itself.
   */
  public static SearchFoodParentPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new SearchFoodParentPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider);
  }

  /**
   * Can be used without any provider when the caller already has the three dependencies.
   */
  public static SearchFoodParentPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider) {
    return new SearchFoodParentPresenter(application, navigator, preferenceProvider);
  }
}
