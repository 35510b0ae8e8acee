/*
 * Builds ForceUpdateManager instances for Dagger from four providers: navigation, settings
 * preferences, a request executor and the API service. get() reads each provider once per call and
 * forwards the four values, in constructor order, to newInstance. Whether the manager ends up as
 * one shared instance depends on how this factory is bound, since get() itself constructs a new
 * object every time.
 */
package com.cyvarel.ngbt.android.app.force.update;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.SettingsPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The four provider fields are final and set once in the constructor; none is checked for null
 * here, so a null provider fails only when get() calls it.
 */
public final class ForceUpdateManager_Factory implements Factory<ForceUpdateManager> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SettingsPreference> settingsPreferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ForceUpdateManager_Factory(Provider<Navigator> navigatorProvider,
      Provider<SettingsPreference> settingsPreferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.navigatorProvider = navigatorProvider;
    this.settingsPreferenceProvider = settingsPreferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ForceUpdateManager get() {
    // Queries the providers left to right: navigator, settings, executor, then API service, and
    // builds a fresh manager from them.
    return newInstance(navigatorProvider.get(), settingsPreferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static ForceUpdateManager_Factory create(Provider<Navigator> navigatorProvider,
      Provider<SettingsPreference> settingsPreferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new ForceUpdateManager_Factory(navigatorProvider, settingsPreferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Builds a manager straight from concrete dependencies, with no provider lookups.
   */
  public static ForceUpdateManager newInstance(Navigator navigator,
      SettingsPreference settingsPreference, RequestExecutor requestExecutor,
      ApiService apiService) {
    return new ForceUpdateManager(navigator, settingsPreference, requestExecutor, apiService);
  }
}
