/*
 * Builds WeightGraphPresenter instances for Dagger from providers of the application, navigator
 * and preference provider. create wraps the providers, and get resolves each one and hands the
 * values to newInstance, which calls the presenter's constructor.
 */
package com.cyvarel.ngbt.android.app.weight.child.graph;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeightGraphPresenter_Factory implements Factory<WeightGraphPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  public WeightGraphPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public WeightGraphPresenter get() {
    // Each call resolves all three providers again and returns a new presenter; sharing depends
    // only on how the providers are scoped.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get());
  }

  public static WeightGraphPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider) {
    return new WeightGraphPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider);
  }

  /**
   * Builds the presenter directly from values that are already resolved.
   */
  public static WeightGraphPresenter newInstance(Application application,
      Navigator navigator,
      PreferenceProvider preferenceProvider) {
    return new WeightGraphPresenter(application, navigator, preferenceProvider);
  }
}
