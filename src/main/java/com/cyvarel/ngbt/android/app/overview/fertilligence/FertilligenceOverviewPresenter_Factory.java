/*
 * Builds FertilligenceOverviewPresenter objects from an Application, a Navigator, preferences and
 * an OverviewPresenterCore. get() asks each of the four providers once and hands the values to
 * newInstance, which alone calls the constructor; create is the static entry that wraps the
 * providers. Nothing is cached, so each get() yields a new presenter.
 */
package com.cyvarel.ngbt.android.app.overview.fertilligence;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.overview.core.OverviewPresenterCore;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FertilligenceOverviewPresenter_Factory implements Factory<FertilligenceOverviewPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  /**
   * Each get() asks this provider for a core; if it is bound to OverviewPresenterCore_Factory,
   * which builds anew on every call, each presenter gets its own core rather than a shared one.
   */
  private final Provider<OverviewPresenterCore> presenterCoreProvider;

  public FertilligenceOverviewPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<OverviewPresenterCore> presenterCoreProvider) {  
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.presenterCoreProvider = presenterCoreProvider;
  }

  @Override
  public FertilligenceOverviewPresenter get() {  
    return newInstance(
        applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), presenterCoreProvider.get());
  }

  public static FertilligenceOverviewPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<OverviewPresenterCore> presenterCoreProvider) {  
    return new FertilligenceOverviewPresenter_Factory(
        applicationProvider, navigatorProvider, preferenceProvider, presenterCoreProvider);
  }

  /**
   * Keep the argument order in step with the presenter's constructor; the four types differ, so a
   * mismatch shows up at compile time.
   */
  public static FertilligenceOverviewPresenter newInstance(
      Application application,
      Navigator navigator,
      PreferenceProvider preferenceProvider,
      OverviewPresenterCore presenterCore) {
    return new FertilligenceOverviewPresenter(
        application, navigator, preferenceProvider, presenterCore);
  }
}
