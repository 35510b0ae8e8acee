/*
 * Builds ChangeServerViewModel instances from five dependency providers held in final fields. Each
 * get call takes one value from every provider and passes them to newInstance, which calls the
 * view model constructor, so every call returns a new view model. The factory keeps no other state
 * between calls.
 */
package com.cyvarel.ngbt.android.app.server.change;

import android.content.Context;

import com.cyvarel.ngbt.android.app.network.api.SandboxApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.server.ServerManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeServerViewModel_Factory implements Factory<ChangeServerViewModel> {
  /**
   * This is typed as the general Context rather than Application, so the view model receives
   * whatever Context binding the graph supplies.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<SandboxApiService> sandboxApiServiceProvider;

  private final Provider<ServerManager> serverManagerProvider;

  public ChangeServerViewModel_Factory(
      Provider<Context> contextProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<SandboxApiService> sandboxApiServiceProvider,
      Provider<ServerManager> serverManagerProvider) {
    this.contextProvider = contextProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.sandboxApiServiceProvider = sandboxApiServiceProvider;
    this.serverManagerProvider = serverManagerProvider;
  }

  /**
   * Providers are read in constructor-parameter order. If any provider throws, the call stops
   * before the view model is built.
   */
  @Override
  public ChangeServerViewModel get() {
    return newInstance(
        contextProvider.get(),
        preferenceProvider.get(),
        requestExecutorProvider.get(),
        sandboxApiServiceProvider.get(),
        serverManagerProvider.get());
  }

  public static ChangeServerViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<SandboxApiService> sandboxApiServiceProvider,
      Provider<ServerManager> serverManagerProvider) {
    return new ChangeServerViewModel_Factory(
        contextProvider,
        preferenceProvider,
        requestExecutorProvider,
        sandboxApiServiceProvider,
        serverManagerProvider);
  }

  /**
   * Lets callers that already have the dependencies build the view model directly. The arguments
   * map one to one onto the constructor parameters, in the same order.
   */
  public static ChangeServerViewModel newInstance(
      Context context,
      PreferenceProvider preference,
      RequestExecutor executor,
      SandboxApiService sandboxApiService,
      ServerManager serverManager) {
    return new ChangeServerViewModel(
        context, preference, executor, sandboxApiService, serverManager);
  }
}
