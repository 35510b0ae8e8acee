/*
 * Supplies EditCustomFoodPresenter instances to the Dagger graph, holding one Provider for each of
 * the seven constructor dependencies. A factory is made through the constructor or create. Every
 * get() resolves each provider once and forwards the values to newInstance, which invokes the
 * presenter constructor. No instance is kept, so repeated get() calls give distinct presenters,
 * even when some providers hand back the same dependency objects.
 */
package com.cyvarel.ngbt.android.app.diary.custom.edit;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.photo.OpenPhotoService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditCustomFoodPresenter_Factory implements Factory<EditCustomFoodPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<JsonMapper> jsonMapperProvider;

  private final Provider<OpenPhotoService> openPhotoServiceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * The providers are only stored, not called. Resolution is deferred until get(), so building the
   * factory triggers no dependency creation.
   */
  public EditCustomFoodPresenter_Factory(Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider, Provider<JsonMapper> jsonMapperProvider, Provider<OpenPhotoService> openPhotoServiceProvider, Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.jsonMapperProvider = jsonMapperProvider;
    this.openPhotoServiceProvider = openPhotoServiceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public EditCustomFoodPresenter get() {
    // Arguments resolve left to right in the presenter constructor's parameter order. An exception
    // from any provider stops the remaining ones from being called and aborts the build.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), jsonMapperProvider.get(), openPhotoServiceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same seven providers.
   */
  public static EditCustomFoodPresenter_Factory create(Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider, Provider<JsonMapper> jsonMapperProvider, Provider<OpenPhotoService> openPhotoServiceProvider, Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new EditCustomFoodPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, jsonMapperProvider, openPhotoServiceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Lets callers construct the presenter directly from concrete dependencies, skipping the
   * providers. Its parameter list mirrors the presenter constructor, so changing one requires
   * changing the other along with get().
   */
  public static EditCustomFoodPresenter newInstance(Application application, Navigator navigator, PreferenceProvider preferenceProvider, JsonMapper jsonMapper, OpenPhotoService openPhotoService, RequestExecutor requestExecutor, ApiService apiService) {
    return new EditCustomFoodPresenter(application, navigator, preferenceProvider, jsonMapper, openPhotoService, requestExecutor, apiService);
  }
}
