/*
 * Builds LoginPresenter objects for Dagger from eight providers: the application, navigation,
 * preferences, request execution, the API service, token fetching, account storage and JSON
 * mapping. The providers are kept as given at construction. get resolves all of them and passes
 * the values to newInstance, which calls the presenter constructor. The factory keeps only
 * providers, so each get call produces a separate presenter. newInstance lets a caller build one
 * from ready objects without any providers.
 */
package com.cyvarel.ngbt.android.app.login;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.token.GetTokenService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository;
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * Each field is read only inside get, so a provider's own cost or failure is not felt until a
   * presenter is requested.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<GetTokenService> getTokenServiceProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<JsonMapper> jsonMapperProvider;

  public LoginPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<GetTokenService> getTokenServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<JsonMapper> jsonMapperProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.getTokenServiceProvider = getTokenServiceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.jsonMapperProvider = jsonMapperProvider;
  }

  @Override
  public LoginPresenter get() {
    // Arguments are evaluated left to right, so the application provider is asked first and the
    // JSON mapper last. An exception from any provider stops the chain, and no presenter is
    // returned.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get(), getTokenServiceProvider.get(), accountRepositoryProvider.get(), jsonMapperProvider.get());
  }

  public static LoginPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<GetTokenService> getTokenServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<JsonMapper> jsonMapperProvider) {
    return new LoginPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider, getTokenServiceProvider, accountRepositoryProvider, jsonMapperProvider);
  }

  /**
   * Values are passed by position, so the parameter order must stay in step with both the get call
   * above and the LoginPresenter constructor.
   */
  public static LoginPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preference, RequestExecutor requestExecutor, ApiService apiService,
      GetTokenService getTokenService, AccountRepository accountRepository, JsonMapper jsonMapper) {
    return new LoginPresenter(application, navigator, preference, requestExecutor, apiService, getTokenService, accountRepository, jsonMapper);
  }
}
