/*
 * Supplies ConciergeStatisticsManager instances for Dagger: get reads the ApiService provider once
 * per call and passes the value to newInstance, which runs the manager constructor.
 */
package com.cyvarel.ngbt.android.app.library.video.player.statistics;

import com.cyvarel.ngbt.android.app.network.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConciergeStatisticsManager_Factory implements Factory<ConciergeStatisticsManager> {
  private final Provider<ApiService> apiServiceProvider;

  public ConciergeStatisticsManager_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ConciergeStatisticsManager get() {
    // A new manager is built on every get call, because the factory itself caches nothing.
    return newInstance(apiServiceProvider.get());
  }

  public static ConciergeStatisticsManager_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new ConciergeStatisticsManager_Factory(apiServiceProvider);
  }

  public static ConciergeStatisticsManager newInstance(ApiService apiService) {
    return new ConciergeStatisticsManager(apiService);
  }
}
