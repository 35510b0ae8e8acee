/*
 * Builds AddFoodPresenter objects for dependency injection from six providers: application,
 * navigator, preferences, the food favorite-state service, the request executor and the API
 * service. get() pulls one value from each provider and passes them to newInstance, which calls
 * the presenter constructor directly. create() is the static entry point that wraps a set of
 * providers in a new factory.
 */
package com.cyvarel.ngbt.android.app.diary.addfood;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.favorite.FoodChangeFavoriteStateService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddFoodPresenter_Factory implements Factory<AddFoodPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<FoodChangeFavoriteStateService> changeFavoriteStateServiceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * The constructor only stores the providers without calling them, so no dependency is resolved
   * until get().
   */
  public AddFoodPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<FoodChangeFavoriteStateService> changeFavoriteStateServiceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.changeFavoriteStateServiceProvider = changeFavoriteStateServiceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AddFoodPresenter get() {
    // Each call reads every provider once, in the constructor's parameter order, and returns a new
    // presenter; no instance is cached here.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), changeFavoriteStateServiceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  /**
   * This is the static equivalent of the constructor and returns a new factory for the given
   * providers.
   */
  public static AddFoodPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<FoodChangeFavoriteStateService> changeFavoriteStateServiceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new AddFoodPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, changeFavoriteStateServiceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Lets callers that already hold all six dependencies build a presenter without going through
   * any provider.
   */
  public static AddFoodPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider,
      FoodChangeFavoriteStateService changeFavoriteStateService,
      RequestExecutor requestExecutor, ApiService apiService) {
    return new AddFoodPresenter(application, navigator, preferenceProvider, changeFavoriteStateService, requestExecutor, apiService);
  }
}
