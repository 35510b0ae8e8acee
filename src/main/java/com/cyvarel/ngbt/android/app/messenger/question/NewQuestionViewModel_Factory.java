/*
 * Supplies NewQuestionViewModel instances to Dagger from four injected dependencies: a Context,
 * the preference provider, the request executor and the API service. The constructor stores one
 * provider per dependency. get draws one value from each provider and hands them to newInstance,
 * the only place here that calls the view model's constructor. The static create method is an
 * alternative to calling the constructor directly.
 */
package com.cyvarel.ngbt.android.app.messenger.question;

import android.content.Context;

import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewQuestionViewModel_Factory implements Factory<NewQuestionViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public NewQuestionViewModel_Factory(Provider<Context> contextProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NewQuestionViewModel get() {
    // Each call builds a fresh view model; the providers, not this code, decide whether the four
    // dependencies are shared between calls.
    return newInstance(contextProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static NewQuestionViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new NewQuestionViewModel_Factory(contextProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  public static NewQuestionViewModel newInstance(Context context,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService) {
    return new NewQuestionViewModel(context, preferenceProvider, requestExecutor, apiService);
  }
}
