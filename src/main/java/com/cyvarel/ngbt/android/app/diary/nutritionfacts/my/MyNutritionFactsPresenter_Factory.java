/*
 * Builds MyNutritionFactsPresenter objects for Dagger's object graph, pairing an instance factory
 * with static helpers. The three providers are captured once at construction. Each get() call
 * reads them in order (application, navigator, preferences) and passes the results to newInstance,
 * which calls the presenter constructor. The static create method is an alternative to calling the
 * constructor directly.
 */
package com.cyvarel.ngbt.android.app.diary.nutritionfacts.my;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyNutritionFactsPresenter_Factory implements Factory<MyNutritionFactsPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  public MyNutritionFactsPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public MyNutritionFactsPresenter get() {
    // A new presenter is built on every call. Whether the dependencies are shared between
    // presenters depends on the providers passed in, not on this factory.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get());
  }

  public static MyNutritionFactsPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new MyNutritionFactsPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider);
  }

  public static MyNutritionFactsPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider) {
    return new MyNutritionFactsPresenter(application, navigator, preferenceProvider);
  }
}
