/*
 * Supplies DownloadMediaApiService to Dagger by taking a Retrofit from its provider and passing it
 * to DownloadMediaApiModule.INSTANCE.getDownloadMediaApiService. get() resolves the Retrofit on
 * each call and goes through the static method. That method throws NullPointerException with the
 * given message if the module returns null.
 */
package com.cyvarel.ngbt.android.app.di.modules.api.media;

import com.cyvarel.ngbt.android.app.network.api.media.DownloadMediaApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DownloadMediaApiModule_GetDownloadMediaApiServiceFactory implements Factory<DownloadMediaApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public DownloadMediaApiModule_GetDownloadMediaApiServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DownloadMediaApiService get() {
    return getDownloadMediaApiService(retrofitProvider.get());
  }

  /**
   * Only wraps the constructor; it keeps no reference to the factory it creates.
   */
  public static DownloadMediaApiModule_GetDownloadMediaApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new DownloadMediaApiModule_GetDownloadMediaApiServiceFactory(retrofitProvider);
  }

  public static DownloadMediaApiService getDownloadMediaApiService(Retrofit retrofit) {
    return Preconditions.checkNotNull(
        DownloadMediaApiModule.INSTANCE.getDownloadMediaApiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
