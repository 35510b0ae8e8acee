/*
 * Dagger factory that produces a DownloadProgressInterceptor around a ProgressEventPublisher;
 * get() pulls the publisher from its provider each time and passes it to newInstance.
 */
package com.cyvarel.ngbt.android.app.network;

import com.cyvarel.ngbt.android.app.network.download.ProgressEventPublisher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadProgressInterceptor_Factory
    implements Factory<DownloadProgressInterceptor> {
  private final Provider<ProgressEventPublisher> progressEventProvider;

  public DownloadProgressInterceptor_Factory(Provider<ProgressEventPublisher> progressEventProvider) {
    this.progressEventProvider = progressEventProvider;
  }

  @Override
  public DownloadProgressInterceptor get() {
    // A new provider lookup is made for every interceptor built, so whether interceptors share one
    // publisher depends on the provider's scope.
    return newInstance(progressEventProvider.get());
  }

  public static DownloadProgressInterceptor_Factory create(
      Provider<ProgressEventPublisher> progressEventProvider) {
    return new DownloadProgressInterceptor_Factory(progressEventProvider);
  }

  public static DownloadProgressInterceptor newInstance(
      ProgressEventPublisher progressEventPublisher) {
    return new DownloadProgressInterceptor(progressEventPublisher);
  }
}
