/*
 * Builds CreateCustomFoodPresenter objects for the Dagger graph from seven Provider handles. The
 * constructor or the static create stores the providers. Each get() then pulls one value from
 * every provider and hands them to newInstance, which calls the presenter constructor. Nothing is
 * cached here, so every get() returns a new presenter; whether its dependencies are shared depends
 * on how each Provider is bound elsewhere.
 */
package com.cyvarel.ngbt.android.app.diary.custom.create;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.photo.OpenPhotoService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateCustomFoodPresenter_Factory implements Factory<CreateCustomFoodPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<JsonMapper> jsonMapperProvider;

  private final Provider<OpenPhotoService> openPhotoServiceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * No null checks are made, so a null provider is accepted here and only fails with a
   * NullPointerException once get() dereferences it.
   */
  public CreateCustomFoodPresenter_Factory(Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider, Provider<JsonMapper> jsonMapperProvider, Provider<OpenPhotoService> openPhotoServiceProvider, Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.jsonMapperProvider = jsonMapperProvider;
    this.openPhotoServiceProvider = openPhotoServiceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CreateCustomFoodPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in this order,
    // application first and apiService last. If one throws, the later ones are not called and no
    // presenter is built.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), jsonMapperProvider.get(), openPhotoServiceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  /**
   * Static form of the constructor that takes the same seven providers in the same order and
   * returns an unshared factory.
   */
  public static CreateCustomFoodPresenter_Factory create(Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider, Provider<JsonMapper> jsonMapperProvider, Provider<OpenPhotoService> openPhotoServiceProvider, Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new CreateCustomFoodPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, jsonMapperProvider, openPhotoServiceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Builds a presenter from dependencies that are already resolved, without touching any provider.
   * If the presenter constructor changes, this call, get() and the provider fields must change
   * with it.
   */
  public static CreateCustomFoodPresenter newInstance(Application application, Navigator navigator, PreferenceProvider preferenceProvider, JsonMapper jsonMapper, OpenPhotoService openPhotoService, RequestExecutor requestExecutor, ApiService apiService) {
    return new CreateCustomFoodPresenter(application, navigator, preferenceProvider, jsonMapper, openPhotoService, requestExecutor, apiService);
  }
}
