package com.cyvarel.ngbt.android.app.goals.profiling.active;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the active goals tab presenter, which takes only application, navigator and
 * preferences and no network services.
 */
public final class ActiveGoalsTabPresenter_Factory implements Factory<ActiveGoalsTabPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  public ActiveGoalsTabPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
  }

  /**
   * A new presenter per call, with each provider resolved at that moment.
   */
  @Override
  public ActiveGoalsTabPresenter get() {
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get());
  }

  public static ActiveGoalsTabPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new ActiveGoalsTabPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider);
  }

  /**
   * Must list the same parameters in the same order as the presenter constructor; adding a
   * constructor dependency needs a new provider here too.
   */
  public static ActiveGoalsTabPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider) {
    return new ActiveGoalsTabPresenter(application, navigator, preferenceProvider);
  }
}
