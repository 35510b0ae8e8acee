/*
 * Builds EditProgressToProcedureViewModel objects for a Dagger graph. It takes the same four kinds
 * of provider as the non-edit view model factory: Context, preferences, request executor and API
 * service. The providers are stored by the constructor or by create and are left untouched until
 * get(). get() takes one value from each provider and forwards them through newInstance to the
 * view model constructor.
 */
package com.cyvarel.ngbt.android.app.procedure.edit;

import android.content.Context;

import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProgressToProcedureViewModel_Factory implements Factory<EditProgressToProcedureViewModel> {
  /**
   * Not null-checked here; a null provider fails only when get() dereferences it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public EditProgressToProcedureViewModel_Factory(
      Provider<Context> contextProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Pulls a value from each of the four providers in argument order on every call and creates a
   * separate view model each time.
   */
  @Override
  public EditProgressToProcedureViewModel get() {
    return newInstance(
        contextProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static EditProgressToProcedureViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new EditProgressToProcedureViewModel_Factory(
        contextProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /** Proxies {@link EditProgressToProcedureViewModel#EditProgressToProcedureViewModel(Context, PreferenceProvider, RequestExecutor, ApiService)}. */
  public static EditProgressToProcedureViewModel newInstance(Context context, PreferenceProvider preferenceProvider, RequestExecutor requestExecutor, ApiService apiService) {
    // Parameter order matches the view model constructor, so dependencies already in hand can be
    // passed straight through.
    return new EditProgressToProcedureViewModel(context, preferenceProvider, requestExecutor, apiService);
  }
}
