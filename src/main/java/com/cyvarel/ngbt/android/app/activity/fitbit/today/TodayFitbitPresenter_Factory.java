/*
 * Produces TodayFitbitPresenter instances from six providers, the last supplying a
 * HeartRateChartModelManager. The constructor keeps the providers; get queries every one on each
 * call and passes the results on to newInstance, which invokes the presenter constructor. Through
 * create and newInstance the same construction is reachable statically, either from providers or
 * from ready-made dependencies.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.today;

import android.app.Application;

import com.cyvarel.ngbt.android.app.activity.fitbit.today.model.HeartRateChartModelManager;
import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodayFitbitPresenter_Factory implements Factory<TodayFitbitPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Read only in get, as the last provider queried.
   */
  private final Provider<HeartRateChartModelManager> heartRateChartModeManagerProvider;

  public TodayFitbitPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider,
      Provider<HeartRateChartModelManager> heartRateChartModeManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.heartRateChartModeManagerProvider = heartRateChartModeManagerProvider;
  }

  @Override
  public TodayFitbitPresenter get() {
    // Every call builds a new presenter; providers run in order from application to chart manager,
    // so an exception from an earlier one means later providers are never asked.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get(), heartRateChartModeManagerProvider.get());
  }

  public static TodayFitbitPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider,
      Provider<HeartRateChartModelManager> heartRateChartModeManagerProvider) {
    // Static shortcut with the same parameter order as the constructor; it returns a factory that
    // has not yet touched any provider.
    return new TodayFitbitPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider, heartRateChartModeManagerProvider);
  }

  public static TodayFitbitPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preference, RequestExecutor executor, ApiService service,
      HeartRateChartModelManager heartRateChartModeManager) {
    // The chart manager is handed over as the sixth constructor argument, after the API service.
    return new TodayFitbitPresenter(application, navigator, preference, executor, service, heartRateChartModeManager);
  }
}
