/*
 * Builds RecipePresenter instances from six dependency providers. The factory keeps the providers
 * it was given by create or the constructor. On each get it pulls one value from every provider
 * and passes them to newInstance, which calls the presenter's constructor. newInstance can also be
 * used directly when the dependencies are already at hand.
 */
package com.cyvarel.ngbt.android.app.recipe;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.trackrecipe.TrackRecipeService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipePresenter_Factory implements Factory<RecipePresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<TrackRecipeService> trackRecipeServiceProvider;

  public RecipePresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<TrackRecipeService> trackRecipeServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.trackRecipeServiceProvider = trackRecipeServiceProvider;
  }

  @Override
  public RecipePresenter get() {
    // Every call makes a new presenter, since nothing is cached here. The providers are read in
    // constructor-parameter order, so a provider that throws stops the call before the presenter
    // exists.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(),
        requestExecutorProvider.get(), apiServiceProvider.get(), trackRecipeServiceProvider.get());
  }

  /**
   * Static counterpart of the constructor; it returns the concrete factory type, so callers can
   * use get on the result.
   */
  public static RecipePresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<TrackRecipeService> trackRecipeServiceProvider) {
    return new RecipePresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider, trackRecipeServiceProvider);
  }

  /**
   * The argument order must match the RecipePresenter constructor exactly, and the values are
   * passed on without checks.
   */
  public static RecipePresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor, ApiService apiService,
      TrackRecipeService trackRecipeService) {
    return new RecipePresenter(application, navigator, preferenceProvider, requestExecutor, apiService, trackRecipeService);
  }
}
