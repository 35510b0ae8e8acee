/*
 * Builds DownloadNotificationManager objects for Dagger. Each get() resolves a Context from the
 * held provider and hands it to the constructor through newInstance.
 */
package com.cyvarel.ngbt.android.app.utils.download.downloadQ;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadNotificationManager_Factory
    implements Factory<DownloadNotificationManager> {
  private final Provider<Context> contextProvider;

  public DownloadNotificationManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadNotificationManager get() {
    return newInstance(contextProvider.get());
  }

  public static DownloadNotificationManager_Factory create(
      Provider<Context> contextProvider) {
    return new DownloadNotificationManager_Factory(contextProvider);
  }

  /**
   * Static route that bypasses the provider, so a caller can build the manager from a Context it
   * already holds.
   */
  public static DownloadNotificationManager newInstance(Context context) {
    return new DownloadNotificationManager(context);
  }
}
