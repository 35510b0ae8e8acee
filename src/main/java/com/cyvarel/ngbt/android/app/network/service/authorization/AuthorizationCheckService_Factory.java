/*
 * Dagger factory that assembles an AuthorizationCheckService from a Context, the Navigator, an
 * ApiLongTimeoutService and a JsonMapper. The providers are kept as fields and resolved only when
 * get() runs, so building the factory does not yet create any dependency. Each get() call resolves
 * all four again and passes them to newInstance, while create and newInstance serve as static
 * entry points for generated components and manual construction.
 */
package com.cyvarel.ngbt.android.app.network.service.authorization;

import android.content.Context;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiLongTimeoutService;
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizationCheckService_Factory
    implements Factory<AuthorizationCheckService> {
  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Supplies the ApiLongTimeoutService type rather than the ApiService that the other service
   * factories here take.
   */
  private final Provider<ApiLongTimeoutService> apiLongTimeoutServiceProvider;

  private final Provider<JsonMapper> jsonMapperProvider;

  public AuthorizationCheckService_Factory(Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ApiLongTimeoutService> apiLongTimeoutServiceProvider,
      Provider<JsonMapper> jsonMapperProvider) {
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
    this.apiLongTimeoutServiceProvider = apiLongTimeoutServiceProvider;
    this.jsonMapperProvider = jsonMapperProvider;
  }

  @Override
  public AuthorizationCheckService get() {
    return newInstance(contextProvider.get(), navigatorProvider.get(), apiLongTimeoutServiceProvider.get(), jsonMapperProvider.get());
  }

  public static AuthorizationCheckService_Factory create(Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ApiLongTimeoutService> apiLongTimeoutServiceProvider,
      Provider<JsonMapper> jsonMapperProvider) {
    return new AuthorizationCheckService_Factory(contextProvider, navigatorProvider, apiLongTimeoutServiceProvider, jsonMapperProvider);
  }

  public static AuthorizationCheckService newInstance(Context context, Navigator navigator,
      ApiLongTimeoutService apiLongTimeoutService, JsonMapper jsonMapper) {
    // Argument order follows the service constructor: context, navigator, long-timeout API
    // service, then JSON mapper.
    return new AuthorizationCheckService(context, navigator, apiLongTimeoutService, jsonMapper);
  }
}
