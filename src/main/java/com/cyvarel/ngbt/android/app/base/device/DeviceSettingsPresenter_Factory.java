/*
 * Produces DeviceSettingsPresenter objects for Dagger from seven dependencies: the Application, a
 * Navigator, a PreferenceProvider, a RequestExecutor, an ApiService, a GetTokenService and an
 * AccountRepository. A single factory stores one Provider per dependency and is obtained through
 * create. Each get resolves all seven providers and forwards them, in constructor order, to
 * newInstance. The view type V is only a type parameter, so one factory shape serves presenters
 * for any DeviceSettingsView subtype.
 */
package com.cyvarel.ngbt.android.app.base.device;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.token.GetTokenService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * V does not change any stored value. It only fixes the presenter type returned by get, so callers
 * receive a DeviceSettingsPresenter<V> without casting.
 */
public final class DeviceSettingsPresenter_Factory<V extends DeviceSettingsView> implements Factory<DeviceSettingsPresenter<V>> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<GetTokenService> getTokenServiceProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public DeviceSettingsPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider, Provider<GetTokenService> getTokenServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.getTokenServiceProvider = getTokenServiceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public DeviceSettingsPresenter<V> get() {
    // Providers are resolved left to right in constructor order, which is also the order in which
    // any side effects of resolving them happen. A new presenter is built on each call because
    // this class stores no instance.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get(), getTokenServiceProvider.get(), accountRepositoryProvider.get());
  }

  /**
   * The static create infers V at the call site, because a constructor call would need the type
   * argument written out.
   */
  public static <V extends DeviceSettingsView> DeviceSettingsPresenter_Factory<V> create(
      Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider, Provider<GetTokenService> getTokenServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new DeviceSettingsPresenter_Factory<V>(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider, getTokenServiceProvider, accountRepositoryProvider);
  }

  /**
   * The argument order here must match the presenter constructor exactly. Because adjacent
   * parameters have different types, a mismatch fails to compile instead of silently swapping
   * values.
   */
  public static <V extends DeviceSettingsView> DeviceSettingsPresenter<V> newInstance(
      Application application, Navigator navigator, PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor, ApiService apiService, GetTokenService getTokenService,
      AccountRepository accountRepository) {
    return new DeviceSettingsPresenter<V>(application, navigator, preferenceProvider, requestExecutor, apiService, getTokenService, accountRepository);
  }
}
