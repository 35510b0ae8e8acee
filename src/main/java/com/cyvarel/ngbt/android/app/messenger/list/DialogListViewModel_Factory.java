/*
 * Builds DialogListViewModel instances from five providers: context, preferences, request
 * executor, API service and a DialogListRepository. The constructor and create only store the
 * providers. get() resolves each one and passes the values to newInstance, which runs the view
 * model's constructor.
 */
package com.cyvarel.ngbt.android.app.messenger.list;

import android.content.Context;

import com.cyvarel.ngbt.android.app.messenger.list.repository.DialogListRepository;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogListViewModel_Factory implements Factory<DialogListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * The list repository is resolved on each get() call like the other four. Whether each view
   * model gets a fresh repository or a shared one is decided by this provider's binding.
   */
  private final Provider<DialogListRepository> repositoryProvider;

  public DialogListViewModel_Factory(Provider<Context> contextProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider,
      Provider<DialogListRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call builds a new DialogListViewModel. The five get() calls run left to right, and a
   * failure in any of them stops construction before newInstance is reached.
   */
  @Override
  public DialogListViewModel get() {
    return newInstance(contextProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get(), repositoryProvider.get());
  }

  public static DialogListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider,
      Provider<DialogListRepository> repositoryProvider) {
    return new DialogListViewModel_Factory(contextProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider, repositoryProvider);
  }

  /**
   * Forwards to the constructor and can be used without providers. Arguments pass through
   * unchanged and in the same order.
   */
  public static DialogListViewModel newInstance(Context context,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor, ApiService apiService,
      DialogListRepository repository) {
    return new DialogListViewModel(context, preferenceProvider, requestExecutor, apiService, repository);
  }
}
