/*
 * Dagger factory for FoodChangeFavoriteStateService, which combines a RequestExecutor with the
 * ApiService. get() resolves both providers at call time and forwards them to newInstance, while
 * create only wraps the providers without resolving them, so no executor or API service is
 * obtained until the first get().
 */
package com.cyvarel.ngbt.android.app.network.service.favorite;

import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FoodChangeFavoriteStateService_Factory
    implements Factory<FoodChangeFavoriteStateService> {
  /**
   * The same RequestExecutor type is also injected into MyzoneWeeklyProgressPresenter; whether
   * both receive one object depends on the scope of its provider.
   */
  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public FoodChangeFavoriteStateService_Factory(Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FoodChangeFavoriteStateService get() {
    return newInstance(requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static FoodChangeFavoriteStateService_Factory create(
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new FoodChangeFavoriteStateService_Factory(requestExecutorProvider, apiServiceProvider);
  }

  public static FoodChangeFavoriteStateService newInstance(RequestExecutor requestExecutor,
      ApiService apiService) {
    return new FoodChangeFavoriteStateService(requestExecutor, apiService);
  }
}
