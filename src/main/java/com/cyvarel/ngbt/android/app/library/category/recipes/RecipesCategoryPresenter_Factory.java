/*
 * Builds RecipesCategoryPresenter objects for Dagger from six dependencies. create and the
 * constructor only record six Provider handles, so nothing is resolved at that point. Each get
 * call pulls one value from every provider and passes them to newInstance, the only place the
 * presenter constructor is called.
 */
package com.cyvarel.ngbt.android.app.library.category.recipes;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.RecipesTileContentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipesCategoryPresenter_Factory implements Factory<RecipesCategoryPresenter> {
  /**
   * Providers are kept instead of values so that each get asks them again; whether that yields a
   * shared or a new object depends on how each provider is bound.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RecipesTileContentProvider> tileContentProvider;

  public RecipesCategoryPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RecipesTileContentProvider> tileContentProvider) {
    // Kept as given without a null check, so a missing provider fails only when get is called.
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.tileContentProvider = tileContentProvider;
  }

  @Override
  public RecipesCategoryPresenter get() {
    // Java evaluates these arguments left to right, so the providers are asked in parameter order;
    // if one throws, the later ones are skipped and no presenter is made.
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
  public static RecipesCategoryPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RecipesTileContentProvider> tileContentProvider) {
    return new RecipesCategoryPresenter_Factory(
        applicationProvider,
        navigatorProvider,
        preferenceProvider,
        requestExecutorProvider,
        apiServiceProvider,
        tileContentProvider);
  }

  /**
   * Builds the presenter straight from ready values and skips the providers; the argument order
   * must match the presenter's constructor.
   */
  public static RecipesCategoryPresenter newInstance(
      Application application,
      Navigator navigator,
      PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor,
      ApiService apiService,
      RecipesTileContentProvider tileContentProvider) {
    return new RecipesCategoryPresenter(
        application,
        navigator,
        preferenceProvider,
        requestExecutor,
        apiService,
        tileContentProvider);
  }
}
