/*
 * Builds a DialogListRepository from a RequestExecutor and an ApiService for Dagger's object
 * graph. The factory keeps the two providers given at construction. On each get call it asks each
 * provider for a value and passes both to newInstance, which calls the repository constructor.
 */
package com.cyvarel.ngbt.android.app.messenger.list.repository;

import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogListRepository_Factory implements Factory<DialogListRepository> {
  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public DialogListRepository_Factory(Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DialogListRepository get() {
    // Providers are queried in argument order, request executor first, and a new repository is
    // built on every call.
    return newInstance(requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static DialogListRepository_Factory create(
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new DialogListRepository_Factory(requestExecutorProvider, apiServiceProvider);
  }

  public static DialogListRepository newInstance(RequestExecutor requestExecutor,
      ApiService apiService) {
    return new DialogListRepository(requestExecutor, apiService);
  }
}
