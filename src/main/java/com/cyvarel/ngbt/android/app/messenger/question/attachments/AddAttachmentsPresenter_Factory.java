/*
 * Creates AddAttachmentsPresenter objects for Dagger from six dependencies: the Application,
 * navigator, preference provider, request executor, API service and JSON mapper. The providers are
 * captured once, in the constructor or through create. Each get call resolves all six before
 * passing them to newInstance. newInstance takes plain values, so code that already holds the
 * dependencies can build a presenter without any providers.
 */
package com.cyvarel.ngbt.android.app.messenger.question.attachments;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAttachmentsPresenter_Factory implements Factory<AddAttachmentsPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Provider for the JSON mapper, which is passed last both to newInstance and to the presenter
   * constructor.
   */
  private final Provider<JsonMapper> jsonMapperProvider;

  public AddAttachmentsPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider,
      Provider<JsonMapper> jsonMapperProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.jsonMapperProvider = jsonMapperProvider;
  }

  @Override
  public AddAttachmentsPresenter get() {
    // The argument order here must match newInstance's parameter order; because all six types
    // differ, swapping two providers would fail to compile. Java's left-to-right evaluation means
    // the application provider is asked first and the JSON mapper provider last.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get(), jsonMapperProvider.get());
  }

  public static AddAttachmentsPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider,
      Provider<JsonMapper> jsonMapperProvider) {
    return new AddAttachmentsPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider, jsonMapperProvider);
  }

  public static AddAttachmentsPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService, JsonMapper jsonMapper) {
    return new AddAttachmentsPresenter(application, navigator, preferenceProvider, requestExecutor, apiService, jsonMapper);
  }
}
