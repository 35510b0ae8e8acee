/*
 * Builds GeneralNutritionFactsPresenter objects from six providers: application, navigator,
 * preferences, JSON mapper, request executor and API service. It differs from the nutrition facts
 * info presenter factory only by the JsonMapper, which sits fourth in every parameter list. The
 * constructor and create store the providers; get resolves each one and passes the values to
 * newInstance, which runs the presenter constructor.
 */
package com.cyvarel.ngbt.android.app.diary.nutritionfacts.general;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternalInJava")
public final class GeneralNutritionFactsPresenter_Factory implements Factory<GeneralNutritionFactsPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  /**
   * The JsonMapper is fourth in the constructor, create, get and newInstance alike; moving it in
   * one place means moving it in all.
   */
  private final Provider<JsonMapper> jsonMapperProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public GeneralNutritionFactsPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<JsonMapper> jsonMapperProvider, Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.jsonMapperProvider = jsonMapperProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GeneralNutritionFactsPresenter get() {
    // Each call resolves all six providers again and returns a new presenter; whether presenters
    // share dependencies rests on the providers' scopes.
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        jsonMapperProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get());
  }

  public static GeneralNutritionFactsPresenter_Factory create(
      Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider, Provider<JsonMapper> jsonMapperProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new GeneralNutritionFactsPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, jsonMapperProvider, requestExecutorProvider, apiServiceProvider);
  }

  public static GeneralNutritionFactsPresenter newInstance(Application application,
      Navigator navigator, PreferenceProvider preferenceProvider, JsonMapper jsonMapper,
      RequestExecutor requestExecutor, ApiService apiService) {
    // Values reach the presenter constructor in the order received, matching its parameters.
    return new GeneralNutritionFactsPresenter(application, navigator, preferenceProvider, jsonMapper, requestExecutor, apiService);
  }
}
