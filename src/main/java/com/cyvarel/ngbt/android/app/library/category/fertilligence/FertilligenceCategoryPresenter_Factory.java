/*
 * Builds FertilligenceCategoryPresenter objects for Dagger. It uses the same five providers as the
 * other category presenters plus a FertilligenceTileContentProvider. The providers are only stored
 * when the factory is created. Each get() resolves all six and hands the values to newInstance,
 * which calls the presenter constructor, so every call returns a new presenter. Whether the
 * dependencies are shared between presenters depends on the providers supplied.
 */
package com.cyvarel.ngbt.android.app.library.category.fertilligence;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.FertilligenceTileContentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FertilligenceCategoryPresenter_Factory implements Factory<FertilligenceCategoryPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * This holds a provider of FertilligenceTileContentProvider, and the presenter receives only the
   * object it returns. Like the other fields, it may hold null without complaint until get() runs.
   */
  private final Provider<FertilligenceTileContentProvider> tileContentProvider;

  public FertilligenceCategoryPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<FertilligenceTileContentProvider> tileContentProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.tileContentProvider = tileContentProvider;
  }

  @Override
  public FertilligenceCategoryPresenter get() {
    // The six providers are queried in argument order. An exception from one stops the later
    // queries and skips the constructor entirely.
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get(),
        tileContentProvider.get());
  }

  public static FertilligenceCategoryPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<FertilligenceTileContentProvider> tileContentProvider) {
    // This matches the constructor exactly, including the parameter order.
    return new FertilligenceCategoryPresenter_Factory(
        applicationProvider,
        navigatorProvider,
        preferenceProvider,
        requestExecutorProvider,
        apiServiceProvider,
        tileContentProvider);
  }

  /**
   * Proxies {@link FertilligenceCategoryPresenter#FertilligenceCategoryPresenter}.
   */
  public static FertilligenceCategoryPresenter newInstance(
      Application application,
      Navigator navigator,
      PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor,
      ApiService apiService,
      FertilligenceTileContentProvider tileContentProvider) {
    // Arguments go straight to the constructor, so a caller with ready values can build a
    // presenter without any Provider.
    return new FertilligenceCategoryPresenter(
        application,
        navigator,
        preferenceProvider,
        requestExecutor,
        apiService,
        tileContentProvider);
  }
}
