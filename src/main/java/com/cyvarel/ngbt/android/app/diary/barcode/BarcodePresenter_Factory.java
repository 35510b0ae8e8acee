/*
 * Creates BarcodePresenter objects from three providers: application, navigator and preferences.
 * Each get() resolves all three and delegates to newInstance, which calls the constructor.
 * create() wraps a set of providers in a new factory.
 */
package com.cyvarel.ngbt.android.app.diary.barcode;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BarcodePresenter_Factory implements Factory<BarcodePresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  /**
   * The constructor only keeps the providers, and nothing is resolved before get().
   */
  public BarcodePresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public BarcodePresenter get() {
    // Nothing is cached, so every call yields a new presenter built from fresh provider lookups.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get());
  }

  public static BarcodePresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new BarcodePresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider);
  }

  /**
   * Usable without providers when the application, navigator and preference provider are already
   * at hand.
   */
  public static BarcodePresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider) {
    return new BarcodePresenter(application, navigator, preferenceProvider);
  }
}
