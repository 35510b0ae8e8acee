/*
 * Builds FitBitService objects for Dagger from three Providers held by the factory: get() pulls
 * one RequestExecutor, one ApiService and one PatientSettingsPreference and passes them through
 * newInstance to the FitBitService constructor. The public constructor and the static create
 * method both just store the providers, so no dependency is fetched until get() runs.
 */
package com.cyvarel.ngbt.android.app.network.service.fitbit;

import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PatientSettingsPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FitBitService_Factory implements Factory<FitBitService> {
  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PatientSettingsPreference> patientSettingsPreferenceProvider;

  public FitBitService_Factory(
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<PatientSettingsPreference> patientSettingsPreferenceProvider) {
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.patientSettingsPreferenceProvider = patientSettingsPreferenceProvider;
  }

  @Override
  public FitBitService get() {
    // Each call resolves all three providers again, left to right, and constructs a new
    // FitBitService; a null provider stored at construction only fails here, with a
    // NullPointerException.
    return newInstance(requestExecutorProvider.get(), apiServiceProvider.get(), patientSettingsPreferenceProvider.get());
  }

  public static FitBitService_Factory create(
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<PatientSettingsPreference> patientSettingsPreferenceProvider) {
    return new FitBitService_Factory(requestExecutorProvider, apiServiceProvider, patientSettingsPreferenceProvider);
  }

  public static FitBitService newInstance(RequestExecutor requestExecutor, ApiService apiService, PatientSettingsPreference patientSettingsPreference) {
    return new FitBitService(requestExecutor, apiService, patientSettingsPreference);
  }
}
