/*
 * Builds NutritionFactsInfoPresenter objects from five providers: application, navigator,
 * preferences, request executor and API service, the same set the hydration presenter factory
 * takes. The constructor and create only store the providers; get resolves each one and forwards
 * the values to newInstance, which calls the presenter constructor. newInstance also serves
 * callers that already hold the values.
 */
package com.cyvarel.ngbt.android.app.diary.nutritionfacts.base.info;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternalInJava")
public final class NutritionFactsInfoPresenter_Factory implements Factory<NutritionFactsInfoPresenter> {
  /**
   * Providers are held instead of values, so nothing is fetched when the factory is made, only
   * when a presenter is requested.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public NutritionFactsInfoPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NutritionFactsInfoPresenter get() {
    // Every get asks all five providers again and yields a separate presenter; a provider that
    // throws aborts the build.
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get());
  }

  public static NutritionFactsInfoPresenter_Factory create(
      Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new NutritionFactsInfoPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  public static NutritionFactsInfoPresenter newInstance(Application application,
      Navigator navigator, PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor, ApiService apiService) {
    // Argument order matches the presenter constructor; keep this call, get and create aligned
    // with it.
    return new NutritionFactsInfoPresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
