/*
 * Builds ConversationViewModel instances from five providers: context, preferences, request
 * executor, API service and a ConversationMessagesRepository. The constructor and create only keep
 * the providers. get() reads each one once and forwards the values to newInstance, which calls the
 * view model's constructor.
 */
package com.cyvarel.ngbt.android.app.messenger.conversation;

import android.content.Context;

import com.cyvarel.ngbt.android.app.messenger.conversation.repository.ConversationMessagesRepository;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationViewModel_Factory implements Factory<ConversationViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * The repository arrives as a provider like the rest. How many view models share one repository
   * therefore depends on that provider's binding, not on this factory.
   */
  private final Provider<ConversationMessagesRepository> repositoryProvider;

  public ConversationViewModel_Factory(Provider<Context> contextProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider,
      Provider<ConversationMessagesRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Builds a new view model on each call, reading all five providers in declaration order. If one
   * throws, no view model is built and the values already fetched go unused.
   */
  @Override
  public ConversationViewModel get() {
    return newInstance(contextProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get(), repositoryProvider.get());
  }

  public static ConversationViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider,
      Provider<ConversationMessagesRepository> repositoryProvider) {
    return new ConversationViewModel_Factory(contextProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider, repositoryProvider);
  }

  /**
   * Builds the view model from values already in hand, skipping the providers. Nothing here checks
   * for null.
   */
  public static ConversationViewModel newInstance(Context context,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor, ApiService apiService,
      ConversationMessagesRepository repository) {
    return new ConversationViewModel(context, preferenceProvider, requestExecutor, apiService, repository);
  }
}
