/*
 * Creates MealPlannerPresenter objects for Dagger from six dependencies: the Application,
 * navigator, preferences, request executor, API service and recipe-tracking service. The
 * constructor stores one provider per dependency. get() pulls one value from each, in declaration
 * order, and hands them to newInstance, which passes them to the presenter constructor in the same
 * positional order. The static create method wraps the constructor, and newInstance can be called
 * directly when the dependencies are already at hand.
 */
package com.cyvarel.ngbt.android.app.diary.planner;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.trackrecipe.TrackRecipeService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MealPlannerPresenter_Factory implements Factory<MealPlannerPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<TrackRecipeService> trackRecipeServiceProvider;

  /**
   * The six providers are stored without checks. A null provider only shows up as a
   * NullPointerException when get() is first called.
   */
  public MealPlannerPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider,
      Provider<TrackRecipeService> trackRecipeServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.trackRecipeServiceProvider = trackRecipeServiceProvider;
  }

  @Override
  public MealPlannerPresenter get() {
    // The argument order here must match newInstance's parameter list. All six parameter types are
    // distinct, so a mismatch fails to compile rather than silently swapping values.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get(), trackRecipeServiceProvider.get());
  }

  public static MealPlannerPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider,
      Provider<TrackRecipeService> trackRecipeServiceProvider) {
    return new MealPlannerPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider, trackRecipeServiceProvider);
  }

  public static MealPlannerPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor, ApiService apiService,
      TrackRecipeService trackRecipeService) {
    return new MealPlannerPresenter(application, navigator, preferenceProvider, requestExecutor, apiService, trackRecipeService);
  }
}
