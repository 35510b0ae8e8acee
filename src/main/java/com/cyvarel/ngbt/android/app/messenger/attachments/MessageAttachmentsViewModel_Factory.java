/*
 * Builds MessageAttachmentsViewModel instances from four providers: context, preferences, request
 * executor and API service. get() reads each provider once and passes the values to newInstance,
 * which calls the view model's constructor. The constructor and create only store the providers,
 * so nothing is resolved until get() runs.
 */
package com.cyvarel.ngbt.android.app.messenger.attachments;

import android.content.Context;

import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageAttachmentsViewModel_Factory implements Factory<MessageAttachmentsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public MessageAttachmentsViewModel_Factory(Provider<Context> contextProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Each call constructs a fresh view model with new and reads the providers again, so two calls
   * never return the same object. Whether the dependencies themselves are shared depends on how
   * their providers are bound.
   */
  @Override
  public MessageAttachmentsViewModel get() {
    return newInstance(contextProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static MessageAttachmentsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new MessageAttachmentsViewModel_Factory(contextProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Builds a view model from values already resolved, bypassing the providers. Arguments are
   * forwarded in the constructor's order, and nothing here checks for null.
   */
  public static MessageAttachmentsViewModel newInstance(Context context,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor, ApiService apiService) {
    return new MessageAttachmentsViewModel(context, preferenceProvider, requestExecutor, apiService);
  }
}
