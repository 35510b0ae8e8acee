/*
 * Builds the presenter for the favorite food search tab through Dagger's Factory contract. The six
 * providers passed to the constructor or to create are kept as they are. Each call to get resolves
 * all of them and hands the results to newInstance, which runs the presenter constructor. Callers
 * that already hold ready dependencies can call newInstance directly and skip the providers.
 */
package com.cyvarel.ngbt.android.app.diary.search.tabs.favorite;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.favorite.FoodChangeFavoriteStateService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteSearchFoodListPresenter_Factory implements Factory<FavoriteSearchFoodListPresenter> {
  /**
   * The six providers are held unresolved, in the same order as the presenter constructor's
   * parameters: application, navigator, preferences, request executor, API service and
   * favorite-state service.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<FoodChangeFavoriteStateService> changeFavoriteStateServiceProvider;

  public FavoriteSearchFoodListPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider,
      Provider<FoodChangeFavoriteStateService> changeFavoriteStateServiceProvider) {
    // Only stores the references and invokes no provider, so building the factory does not create
    // any dependency; nothing is checked, and a null provider fails only when get runs.
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.changeFavoriteStateServiceProvider = changeFavoriteStateServiceProvider;
  }

  @Override
  public FavoriteSearchFoodListPresenter get() {
    // Java evaluates the arguments left to right, so the providers are called in parameter order,
    // and every call builds a new presenter; whether dependencies are shared across calls depends
    // on each provider.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get(), changeFavoriteStateServiceProvider.get());
  }

  public static FavoriteSearchFoodListPresenter_Factory create(
      Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider,
      Provider<FoodChangeFavoriteStateService> changeFavoriteStateServiceProvider) {
    return new FavoriteSearchFoodListPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider, changeFavoriteStateServiceProvider);
  }

  public static FavoriteSearchFoodListPresenter newInstance(Application application,
      Navigator navigator, PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor, ApiService apiService,
      FoodChangeFavoriteStateService changeFavoriteStateService) {
    // Passes the arguments straight to the presenter constructor in the same order, with no
    // checks.
    return new FavoriteSearchFoodListPresenter(application, navigator, preferenceProvider, requestExecutor, apiService, changeFavoriteStateService);
  }
}
