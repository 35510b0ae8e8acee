/*
 * Constructs StepsPresenter instances from seven Providers covering the application, navigation,
 * preferences, network request execution, the API service, pedometer data and the FitBit service.
 * The constructor stores them, and get() resolves all seven on each call and forwards them
 * positionally to newInstance(), which calls the presenter constructor. create() is a static
 * wrapper around the constructor, so callers can build the factory from Providers alone.
 */
package com.cyvarel.ngbt.android.app.activity.steps;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.fitbit.FitBitService;
import com.cyvarel.ngbt.android.app.pedometer.PedometerDataManager;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StepsPresenter_Factory implements Factory<StepsPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Source of the pedometer data manager, handed to the presenter as its sixth argument.
   */
  private final Provider<PedometerDataManager> pedometerDataManagerProvider;

  /**
   * Resolved last in get() and passed as the presenter's seventh and final argument.
   */
  private final Provider<FitBitService> fitBitServiceProvider;

  public StepsPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider,
      Provider<PedometerDataManager> pedometerDataManagerProvider,
      Provider<FitBitService> fitBitServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.pedometerDataManagerProvider = pedometerDataManagerProvider;
    this.fitBitServiceProvider = fitBitServiceProvider;
  }

  @Override
  public StepsPresenter get() {
    // Every call resolves all seven Providers in declaration order and returns a new presenter. If
    // any Provider throws, no presenter is built and the exception propagates to the caller.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get(), pedometerDataManagerProvider.get(), fitBitServiceProvider.get());
  }

  public static StepsPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<PedometerDataManager> pedometerDataManagerProvider,
      Provider<FitBitService> fitBitServiceProvider) {
    return new StepsPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider, pedometerDataManagerProvider, fitBitServiceProvider);
  }

  /**
   * Lets a caller holding all seven dependencies build a presenter without Providers. get()
   * funnels through this same method, so a constructor change only needs this call and the
   * parameter lists kept in step.
   */
  public static StepsPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService, PedometerDataManager pedometerDataManager,
      FitBitService fitBitService) {
    return new StepsPresenter(application, navigator, preferenceProvider, requestExecutor, apiService, pedometerDataManager, fitBitService);
  }
}
