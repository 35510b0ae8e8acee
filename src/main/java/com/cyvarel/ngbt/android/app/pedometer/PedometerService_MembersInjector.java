/*
 * Injects four fields into an existing PedometerService: its PedometerDataManager,
 * PedometerPreference, RequestExecutor and ApiService. injectMembers pulls one value from each
 * provider and hands it to a matching static inject method. That method assigns the field
 * directly, so those fields must stay non-private and visible from this package. The service
 * object has to exist before injectMembers is called.
 */
package com.cyvarel.ngbt.android.app.pedometer;

import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PedometerPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PedometerService_MembersInjector implements MembersInjector<PedometerService> {
  /**
   * The data manager comes from its own provider; PedometerDataManager_Factory in this package is
   * a Provider of this exact type.
   */
  private final Provider<PedometerDataManager> pedometerDataManagerProvider;

  private final Provider<PedometerPreference> pedometerPreferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public PedometerService_MembersInjector(
      Provider<PedometerDataManager> pedometerDataManagerProvider,
      Provider<PedometerPreference> pedometerPreferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.pedometerDataManagerProvider = pedometerDataManagerProvider;
    this.pedometerPreferenceProvider = pedometerPreferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<PedometerService> create(
      Provider<PedometerDataManager> pedometerDataManagerProvider,
      Provider<PedometerPreference> pedometerPreferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new PedometerService_MembersInjector(pedometerDataManagerProvider, pedometerPreferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(PedometerService instance) {
    // Fields are set in this fixed order, data manager first and API service last. If a provider
    // throws, the fields before it stay assigned and the later ones are left untouched.
    injectPedometerDataManager(instance, pedometerDataManagerProvider.get());
    injectPedometerPreference(instance, pedometerPreferenceProvider.get());
    injectRequestExecutor(instance, requestExecutorProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Each static inject method can be used on its own to set one dependency, for example when
   * building the service by hand.
   */
  public static void injectPedometerDataManager(PedometerService instance,
      PedometerDataManager pedometerDataManager) {
    instance.pedometerDataManager = pedometerDataManager;
  }

  public static void injectPedometerPreference(PedometerService instance,
      PedometerPreference pedometerPreference) {
    instance.pedometerPreference = pedometerPreference;
  }

  public static void injectRequestExecutor(PedometerService instance,
      RequestExecutor requestExecutor) {
    instance.requestExecutor = requestExecutor;
  }

  public static void injectApiService(PedometerService instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
