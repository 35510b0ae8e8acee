/*
 * Builds NutritionCategoryPresenter objects for Dagger from six dependencies. The constructor and
 * create just keep six Provider handles and resolve nothing at that point. Every get call pulls
 * one value from each provider and forwards them to newInstance, the single place where the
 * presenter constructor is called.
 */
package com.cyvarel.ngbt.android.app.library.category.nutrition;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.NutritionTileContentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NutritionCategoryPresenter_Factory implements Factory<NutritionCategoryPresenter> {
  /**
   * Providers rather than values are stored so that each get asks them again; whether the result
   * is shared or new depends on how each provider is bound.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<NutritionTileContentProvider> tileContentProvider;

  public NutritionCategoryPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<NutritionTileContentProvider> tileContentProvider) {
    // Assigned as given with no null check, so a missing provider only fails when get is called.
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.tileContentProvider = tileContentProvider;
  }

  @Override
  public NutritionCategoryPresenter get() {
    // Java evaluates these arguments left to right, so the providers are asked in parameter order;
    // if one throws, the remaining ones are skipped and no presenter is created.
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get(),
        tileContentProvider.get());
  }

  /**
   * Static form of the constructor, taking the same six providers in the same order.
   */
  public static NutritionCategoryPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<NutritionTileContentProvider> tileContentProvider) {
    return new NutritionCategoryPresenter_Factory(
        applicationProvider,
        navigatorProvider,
        preferenceProvider,
        requestExecutorProvider,
        apiServiceProvider,
        tileContentProvider);
  }

  /**
   * Builds the presenter straight from ready values, bypassing the providers; the argument order
   * must match the presenter's constructor.
   */
  public static NutritionCategoryPresenter newInstance(
      Application application,
      Navigator navigator,
      PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor,
      ApiService apiService,
      NutritionTileContentProvider tileContentProvider) {
    return new NutritionCategoryPresenter(
        application,
        navigator,
        preferenceProvider,
        requestExecutor,
        apiService,
        tileContentProvider);
  }
}
