/*
 * Creates StatisticsManagersProvider objects for Dagger by passing the whole Set of
 * StatisticsManager values from one provider to its constructor, on each get call.
 */
package com.cyvarel.ngbt.android.app.library.video.player.statistics;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class StatisticsManagersProvider_Factory implements Factory<StatisticsManagersProvider> {
  private final Provider<Set<StatisticsManager>> statisticsManagersProvider;

  public StatisticsManagersProvider_Factory(
      Provider<Set<StatisticsManager>> statisticsManagersProvider) {
    this.statisticsManagersProvider = statisticsManagersProvider;
  }

  @Override
  public StatisticsManagersProvider get() {
    // The set is fetched anew on each call and passed on as returned. What it holds, including
    // whether it is empty, depends on how the set is bound.
    return newInstance(statisticsManagersProvider.get());
  }

  public static StatisticsManagersProvider_Factory create(
      Provider<Set<StatisticsManager>> statisticsManagersProvider) {
    return new StatisticsManagersProvider_Factory(statisticsManagersProvider);
  }

  public static StatisticsManagersProvider newInstance(
      Set<StatisticsManager> statisticsManagers) {
    return new StatisticsManagersProvider(statisticsManagers);
  }
}
