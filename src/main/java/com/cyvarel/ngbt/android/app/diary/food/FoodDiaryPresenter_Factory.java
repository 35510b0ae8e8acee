/*
 * Builds FoodDiaryPresenter objects from six providers: application, navigator, preferences, food
 * favorite-state service, request executor and API service. The constructor, or the static create
 * that wraps it, only stores the providers, and nothing is resolved until get runs. Each get asks
 * every provider for one value and hands the values to newInstance in the presenter constructor's
 * order. newInstance can also be called directly with values already in hand, bypassing the
 * providers.
 */
package com.cyvarel.ngbt.android.app.diary.food;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.favorite.FoodChangeFavoriteStateService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternalInJava")
public final class FoodDiaryPresenter_Factory implements Factory<FoodDiaryPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<FoodChangeFavoriteStateService> changeFavoriteStateServiceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public FoodDiaryPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<FoodChangeFavoriteStateService> changeFavoriteStateServiceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.changeFavoriteStateServiceProvider = changeFavoriteStateServiceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FoodDiaryPresenter get() {
    // Every provider is asked again on each call, so each get yields a separate presenter; whether
    // its dependencies are shared with other presenters depends on how those providers are scoped.
    // If any provider throws, no presenter is built.
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        changeFavoriteStateServiceProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get());
  }

  public static FoodDiaryPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<FoodChangeFavoriteStateService> changeFavoriteStateServiceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new FoodDiaryPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, changeFavoriteStateServiceProvider, requestExecutorProvider, apiServiceProvider);
  }

  public static FoodDiaryPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider,
      FoodChangeFavoriteStateService changeFavoriteStateService,
      RequestExecutor requestExecutor, ApiService apiService) {
    // Parameters mirror the FoodDiaryPresenter constructor one to one, so a change to that
    // constructor must be carried into this method, get and create alike.
    return new FoodDiaryPresenter(application, navigator, preferenceProvider, changeFavoriteStateService, requestExecutor, apiService);
  }
}
