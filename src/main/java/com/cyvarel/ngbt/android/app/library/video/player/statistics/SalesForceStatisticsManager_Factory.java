/*
 * Supplies SalesForceStatisticsManager instances for Dagger. The stored ApiService provider is
 * read on each get call, and its value goes to newInstance.
 */
package com.cyvarel.ngbt.android.app.library.video.player.statistics;

import com.cyvarel.ngbt.android.app.network.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SalesForceStatisticsManager_Factory implements Factory<SalesForceStatisticsManager> {
  private final Provider<ApiService> apiServiceProvider;

  public SalesForceStatisticsManager_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SalesForceStatisticsManager get() {
    return newInstance(apiServiceProvider.get());
  }

  public static SalesForceStatisticsManager_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new SalesForceStatisticsManager_Factory(apiServiceProvider);
  }

  /**
   * Also usable without Dagger: passing an ApiService directly builds a manager with no provider
   * involved.
   */
  public static SalesForceStatisticsManager newInstance(ApiService apiService) {
    return new SalesForceStatisticsManager(apiService);
  }
}
