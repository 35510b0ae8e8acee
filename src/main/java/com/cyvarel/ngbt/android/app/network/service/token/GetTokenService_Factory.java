/*
 * Builds GetTokenService objects for Dagger from Providers of a Context, an ApiNoVersionService
 * and a JsonMapper, resolving all three on each get() call and passing them via newInstance to the
 * constructor, so each call returns a new service.
 */
package com.cyvarel.ngbt.android.app.network.service.token;

import android.content.Context;

import com.cyvarel.ngbt.android.app.network.api.ApiNoVersionService;
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTokenService_Factory implements Factory<GetTokenService> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiNoVersionService> apiNoVersionServiceProvider;

  private final Provider<JsonMapper> jsonMapperProvider;

  public GetTokenService_Factory(Provider<Context> contextProvider,
      Provider<ApiNoVersionService> apiNoVersionServiceProvider,
      Provider<JsonMapper> jsonMapperProvider) {
    this.contextProvider = contextProvider;
    this.apiNoVersionServiceProvider = apiNoVersionServiceProvider;
    this.jsonMapperProvider = jsonMapperProvider;
  }

  @Override
  public GetTokenService get() {
    return newInstance(contextProvider.get(), apiNoVersionServiceProvider.get(), jsonMapperProvider.get());
  }

  public static GetTokenService_Factory create(Provider<Context> contextProvider,
      Provider<ApiNoVersionService> apiNoVersionServiceProvider,
      Provider<JsonMapper> jsonMapperProvider) {
    return new GetTokenService_Factory(contextProvider, apiNoVersionServiceProvider, jsonMapperProvider);
  }

  /**
   * The ApiNoVersionService arrives under the parameter name apiService; callers that already hold
   * the three dependencies can use this method directly instead of going through Providers.
   */
  public static GetTokenService newInstance(Context context, ApiNoVersionService apiService,
      JsonMapper jsonMapper) {
    return new GetTokenService(context, apiService, jsonMapper);
  }
}
