/*
 * Supplies CustomSearchFoodListPresenter objects to Dagger, built from the Application, navigator,
 * preferences, request executor, API service and a service that changes a food's favorite state.
 * Six providers are captured at construction. get() reads each one once, in field order, and
 * passes the values to newInstance, which calls the presenter constructor in the same order. The
 * static create and newInstance methods mirror the constructor and get(), for callers that hold
 * providers or ready values respectively.
 */
package com.cyvarel.ngbt.android.app.diary.search.tabs.custom;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.favorite.FoodChangeFavoriteStateService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomSearchFoodListPresenter_Factory implements Factory<CustomSearchFoodListPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * The field name differs from the type name FoodChangeFavoriteStateService, but it is the sixth
   * constructor argument everywhere in this class.
   */
  private final Provider<FoodChangeFavoriteStateService> changeFavoriteStateServiceProvider;

  public CustomSearchFoodListPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider,
      Provider<FoodChangeFavoriteStateService> changeFavoriteStateServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.changeFavoriteStateServiceProvider = changeFavoriteStateServiceProvider;
  }

  @Override
  public CustomSearchFoodListPresenter get() {
    // Every call yields a new presenter, so any state a presenter keeps belongs to that instance.
    // Sharing across calls can come only from the providers themselves.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get(), changeFavoriteStateServiceProvider.get());
  }

  public static CustomSearchFoodListPresenter_Factory create(
      Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider,
      Provider<FoodChangeFavoriteStateService> changeFavoriteStateServiceProvider) {
    return new CustomSearchFoodListPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider, changeFavoriteStateServiceProvider);
  }

  /**
   * All parameters are passed on unchanged, with no null checks here.
   */
  public static CustomSearchFoodListPresenter newInstance(Application application,
      Navigator navigator, PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService, FoodChangeFavoriteStateService changeFavoriteStateService) {
    return new CustomSearchFoodListPresenter(application, navigator, preferenceProvider, requestExecutor, apiService, changeFavoriteStateService);
  }
}
