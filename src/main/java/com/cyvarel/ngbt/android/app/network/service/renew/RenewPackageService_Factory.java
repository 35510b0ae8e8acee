/*
 * Produces RenewPackageService objects for Dagger from Providers of the Application, a
 * RequestExecutor and an ApiService. The constructor and create() only store the providers; get()
 * resolves each of them and forwards the values through newInstance to the RenewPackageService
 * constructor.
 */
package com.cyvarel.ngbt.android.app.network.service.renew;

import android.app.Application;

import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RenewPackageService_Factory implements Factory<RenewPackageService> {
  private final Provider<Application> contextProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public RenewPackageService_Factory(Provider<Application> contextProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RenewPackageService get() {
    // Providers are read in the order context, executor, API service, and a new
    // RenewPackageService is created on every call, so any sharing of the underlying dependencies
    // depends on the providers themselves.
    return newInstance(contextProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static RenewPackageService_Factory create(Provider<Application> contextProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new RenewPackageService_Factory(contextProvider, requestExecutorProvider, apiServiceProvider);
  }

  public static RenewPackageService newInstance(Application context, RequestExecutor requestExecutor,
      ApiService apiService) {
    return new RenewPackageService(context, requestExecutor, apiService);
  }
}
