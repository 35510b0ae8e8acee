/*
 * Creates FoodDetailsPresenter objects for the Dagger graph from seven stored Provider handles.
 * Construction, directly or through create, only records the providers. Each get() asks every
 * provider for one value and passes the results to newInstance, which runs the presenter
 * constructor. Since nothing is remembered between calls, every get() produces a fresh presenter;
 * sharing of the underlying dependencies is decided by each provider's own binding.
 */
package com.cyvarel.ngbt.android.app.diary.detail.food;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.photo.OpenPhotoService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FoodDetailsPresenter_Factory implements Factory<FoodDetailsPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<JsonMapper> jsonMapperProvider;

  private final Provider<OpenPhotoService> openPhotoServiceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Providers are kept as given without null checks, and a null one surfaces as a
   * NullPointerException only when get() runs.
   */
  public FoodDetailsPresenter_Factory(Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider, Provider<JsonMapper> jsonMapperProvider, Provider<OpenPhotoService> openPhotoServiceProvider, Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.jsonMapperProvider = jsonMapperProvider;
    this.openPhotoServiceProvider = openPhotoServiceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FoodDetailsPresenter get() {
    // Providers are queried left to right, from application to apiService. A failure in one skips
    // the rest and no presenter is returned.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), jsonMapperProvider.get(), openPhotoServiceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  /**
   * Same as the constructor, exposed statically with identical parameter order.
   */
  public static FoodDetailsPresenter_Factory create(Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider, Provider<JsonMapper> jsonMapperProvider, Provider<OpenPhotoService> openPhotoServiceProvider, Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new FoodDetailsPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, jsonMapperProvider, openPhotoServiceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Direct construction path for callers that already hold the dependencies. It must track the
   * presenter constructor's parameters, and get() must be updated alongside it.
   */
  public static FoodDetailsPresenter newInstance(Application application, Navigator navigator, PreferenceProvider preferenceProvider, JsonMapper jsonMapper, OpenPhotoService openPhotoService, RequestExecutor requestExecutor, ApiService apiService) {
    return new FoodDetailsPresenter(application, navigator, preferenceProvider, jsonMapper, openPhotoService, requestExecutor, apiService);
  }
}
