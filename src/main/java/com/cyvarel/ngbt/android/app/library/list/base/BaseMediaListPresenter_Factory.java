/*
 * Creates BaseMediaListPresenter instances for Dagger from six dependency providers, including a
 * TrackRecipeService alongside the application, navigator, preferences, request executor and API
 * service. The constructor and create only keep the providers. get() resolves all six in
 * constructor order and forwards them to the static newInstance, which calls the presenter
 * constructor. A new presenter is made on every get() call, so any state shared between presenters
 * comes from the providers, not from this factory.
 */
package com.cyvarel.ngbt.android.app.library.list.base;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.trackrecipe.TrackRecipeService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseMediaListPresenter_Factory implements Factory<BaseMediaListPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * This is the sixth and last dependency. It must stay last in get(), create and newInstance to
   * match the presenter constructor.
   */
  private final Provider<TrackRecipeService> trackRecipeServiceProvider;

  public BaseMediaListPresenter_Factory(
      Provider<Application> applicationProvider,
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

  /**
   * Nothing is cached here, so two calls give two presenters, each built from whatever the six
   * providers return at that moment. Providers are asked in declaration order, so if one throws,
   * the later ones are never read.
   */
  @Override
  public BaseMediaListPresenter get() {
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get(),
        trackRecipeServiceProvider.get());
  }

  public static BaseMediaListPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<TrackRecipeService> trackRecipeServiceProvider) {
    return new BaseMediaListPresenter_Factory(
        applicationProvider,
        navigatorProvider,
        preferenceProvider,
        requestExecutorProvider,
        apiServiceProvider,
        trackRecipeServiceProvider);
  }

  /**
   * This takes dependencies that are already built, so it works without providers. Because the six
   * parameter types all differ, passing them to the constructor in the wrong order would not
   * compile.
   */
  public static BaseMediaListPresenter newInstance(
      Application application,
      Navigator navigator,
      PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor,
      ApiService apiService,
      TrackRecipeService trackRecipeService) {
    return new BaseMediaListPresenter(
        application,
        navigator,
        preferenceProvider,
        requestExecutor,
        apiService,
        trackRecipeService);
  }
}
