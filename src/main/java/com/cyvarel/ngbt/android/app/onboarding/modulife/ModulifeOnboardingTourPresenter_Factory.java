/*
 * Constructs ModulifeOnboardingTourPresenter instances from four Providers: the Application, a
 * Navigator, a PreferenceProvider and the page model factory. The create method and the
 * constructor only store the providers, and nothing is resolved until get runs. get then fetches
 * one value from each provider and hands them to newInstance. newInstance is the only place the
 * presenter's constructor is called, so its argument order must match that constructor.
 */
package com.cyvarel.ngbt.android.app.onboarding.modulife;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.onboarding.model.factory.ModulifeOnboardingPageModelFactory;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModulifeOnboardingTourPresenter_Factory implements Factory<ModulifeOnboardingTourPresenter> {
  /**
   * Despite its name, this holds a provider of the Application, whose value is passed as the
   * presenter's context argument.
   */
  private final Provider<Application> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<ModulifeOnboardingPageModelFactory> modelsFactoryProvider;

  public ModulifeOnboardingTourPresenter_Factory(Provider<Application> contextProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<ModulifeOnboardingPageModelFactory> modelsFactoryProvider) {
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.modelsFactoryProvider = modelsFactoryProvider;
  }

  @Override
  public ModulifeOnboardingTourPresenter get() {
    // Providers are read in constructor order, and each get call reads all four again and calls
    // new, so repeated calls produce separate presenters.
    return newInstance(contextProvider.get(), navigatorProvider.get(), preferenceProvider.get(), modelsFactoryProvider.get());
  }

  public static ModulifeOnboardingTourPresenter_Factory create(
      Provider<Application> contextProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<ModulifeOnboardingPageModelFactory> modelsFactoryProvider) {
    return new ModulifeOnboardingTourPresenter_Factory(contextProvider, navigatorProvider, preferenceProvider, modelsFactoryProvider);
  }

  public static ModulifeOnboardingTourPresenter newInstance(Application context,
      Navigator navigator, PreferenceProvider preferenceProvider,
      ModulifeOnboardingPageModelFactory modelsFactory) {
    return new ModulifeOnboardingTourPresenter(context, navigator, preferenceProvider, modelsFactory);
  }
}
