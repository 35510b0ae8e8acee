/*
 * Builds ConversationMessagesRepository instances from a request executor provider and an API
 * service provider. get() reads both providers and hands the values to newInstance, which calls
 * the repository constructor, so each get() yields a new repository.
 */
package com.cyvarel.ngbt.android.app.messenger.conversation.repository;

import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationMessagesRepository_Factory implements Factory<ConversationMessagesRepository> {
  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ConversationMessagesRepository_Factory(Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Reads the executor provider first, then the API service, once per call. Nothing is cached
   * here, so repeated calls build separate repositories.
   */
  @Override
  public ConversationMessagesRepository get() {
    return newInstance(requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static ConversationMessagesRepository_Factory create(
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new ConversationMessagesRepository_Factory(requestExecutorProvider, apiServiceProvider);
  }

  public static ConversationMessagesRepository newInstance(RequestExecutor requestExecutor,
      ApiService apiService) {
    return new ConversationMessagesRepository(requestExecutor, apiService);
  }
}
