/*
 * Creates OnboardingTourPresenter objects for Dagger from four Providers: the Application, a
 * Navigator, a PreferenceProvider and an OnboardingPageModelsFactory. The constructor and create()
 * store the providers without calling them; get() resolves all four and passes the values through
 * newInstance to the presenter constructor, whose parameter order newInstance copies.
 */
package com.cyvarel.ngbt.android.app.onboarding;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.onboarding.model.factory.OnboardingPageModelsFactory;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingTourPresenter_Factory implements Factory<OnboardingTourPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<OnboardingPageModelsFactory> modelsFactoryProvider;

  public OnboardingTourPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<OnboardingPageModelsFactory> modelsFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.modelsFactoryProvider = modelsFactoryProvider;
  }

  @Override
  public OnboardingTourPresenter get() {
    // Providers are queried left to right on every call, and each call returns a new
    // OnboardingTourPresenter, so two requests never share a presenter through this factory.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), modelsFactoryProvider.get());
  }

  public static OnboardingTourPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<OnboardingPageModelsFactory> modelsFactoryProvider) {
    return new OnboardingTourPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, modelsFactoryProvider);
  }

  /**
   * Allows building a presenter from dependencies that are already resolved, for example in code
   * that holds no Providers.
   */
  public static OnboardingTourPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, OnboardingPageModelsFactory modelsFactory) {
    return new OnboardingTourPresenter(application, navigator, preferenceProvider, modelsFactory);
  }
}
