/*
 * Builds RegistrationStep1Presenter instances from seven dependency providers, among them a
 * JsonMapper and an AccountRepository. The providers arrive once, through create or the
 * constructor, and are kept. Every get pulls a value from each provider and forwards all seven to
 * newInstance, which runs the presenter's constructor. newInstance also serves callers that
 * already hold the dependencies and need no providers.
 */
package com.cyvarel.ngbt.android.app.registration.step1;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository;
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationStep1Presenter_Factory implements Factory<RegistrationStep1Presenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<JsonMapper> jsonMapperProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * The providers are only stored here and not called, so constructing the factory creates no
   * dependency. A null provider shows up later as a failure in get.
   */
  public RegistrationStep1Presenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<JsonMapper> jsonMapperProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.jsonMapperProvider = jsonMapperProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public RegistrationStep1Presenter get() {
    // No caching: each call yields a separate presenter. The providers are consulted in parameter
    // order, so the first one to throw stops construction before the presenter is made.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get(), jsonMapperProvider.get(), accountRepositoryProvider.get());
  }

  /**
   * Same as calling the constructor, with the providers in the order the presenter's constructor
   * expects.
   */
  public static RegistrationStep1Presenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<JsonMapper> jsonMapperProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new RegistrationStep1Presenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider, jsonMapperProvider, accountRepositoryProvider);
  }

  /**
   * Values are forwarded unchanged and unchecked. Adding a presenter dependency means extending
   * this signature, get, create and the constructor together.
   */
  public static RegistrationStep1Presenter newInstance(Application application,
      Navigator navigator, PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService, JsonMapper jsonMapper, AccountRepository accountRepository) {
    return new RegistrationStep1Presenter(application, navigator, preferenceProvider, requestExecutor, apiService, jsonMapper, accountRepository);
  }
}
