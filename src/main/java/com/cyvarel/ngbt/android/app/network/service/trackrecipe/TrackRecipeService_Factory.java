/*
 * Supplies TrackRecipeService objects to Dagger from Providers of the Application, a
 * RequestExecutor and an ApiService. The constructor and create() only keep the providers, so
 * nothing is resolved until get() runs.
 */
package com.cyvarel.ngbt.android.app.network.service.trackrecipe;

import android.app.Application;

import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackRecipeService_Factory implements Factory<TrackRecipeService> {
  private final Provider<Application> contextProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public TrackRecipeService_Factory(
      Provider<Application> contextProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TrackRecipeService get() {
    // Each call fetches the three dependencies in argument order and constructs a new
    // TrackRecipeService; a null provider passed in earlier surfaces here as a
    // NullPointerException.
    return newInstance(contextProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static TrackRecipeService_Factory create(
      Provider<Application> contextProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new TrackRecipeService_Factory(contextProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Direct construction path for dependencies already in hand, mirroring the TrackRecipeService
   * constructor argument for argument.
   */
  public static TrackRecipeService newInstance(Application context, RequestExecutor requestExecutor,
      ApiService apiService) {
    return new TrackRecipeService(context, requestExecutor, apiService);
  }
}
