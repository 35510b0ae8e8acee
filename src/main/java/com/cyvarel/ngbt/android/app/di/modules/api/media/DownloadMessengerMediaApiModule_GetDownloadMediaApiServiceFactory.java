/*
 * Supplies MessengerMediaApiService to Dagger: get() takes a Retrofit from its provider and passes
 * it to DownloadMessengerMediaApiModule.INSTANCE.getDownloadMediaApiService through the static
 * method below. That method throws NullPointerException with the given message if the module
 * returns null.
 */
package com.cyvarel.ngbt.android.app.di.modules.api.media;

import com.cyvarel.ngbt.android.app.network.api.media.MessengerMediaApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DownloadMessengerMediaApiModule_GetDownloadMediaApiServiceFactory implements Factory<MessengerMediaApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public DownloadMessengerMediaApiModule_GetDownloadMediaApiServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MessengerMediaApiService get() {
    // The Retrofit is fetched afresh on each call, and this factory keeps no service instance
    // between calls.
    return getDownloadMediaApiService(retrofitProvider.get());
  }

  public static DownloadMessengerMediaApiModule_GetDownloadMediaApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new DownloadMessengerMediaApiModule_GetDownloadMediaApiServiceFactory(retrofitProvider);
  }

  public static MessengerMediaApiService getDownloadMediaApiService(Retrofit retrofit) {
    return Preconditions.checkNotNull(
        DownloadMessengerMediaApiModule.INSTANCE.getDownloadMediaApiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
