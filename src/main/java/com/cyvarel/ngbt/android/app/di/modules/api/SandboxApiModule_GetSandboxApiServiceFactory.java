/*
 * Supplies SandboxApiService to Dagger: get() takes a Retrofit from its provider and passes it to
 * SandboxApiModule.INSTANCE.getSandboxApiService through the static method below. That method
 * throws NullPointerException with the given message if the module returns null.
 */
package com.cyvarel.ngbt.android.app.di.modules.api;

import com.cyvarel.ngbt.android.app.network.api.SandboxApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SandboxApiModule_GetSandboxApiServiceFactory implements Factory<SandboxApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public SandboxApiModule_GetSandboxApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SandboxApiService get() {
    // The Retrofit is fetched again on every call, so services share one Retrofit only if that
    // provider returns the same instance.
    return getSandboxApiService(retrofitProvider.get());
  }

  public static SandboxApiModule_GetSandboxApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new SandboxApiModule_GetSandboxApiServiceFactory(retrofitProvider);
  }

  public static SandboxApiService getSandboxApiService(Retrofit retrofit) {
    return Preconditions.checkNotNull(
        SandboxApiModule.INSTANCE.getSandboxApiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
