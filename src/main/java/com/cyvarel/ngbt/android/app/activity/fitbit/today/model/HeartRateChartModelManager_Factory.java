/*
 * Builds HeartRateChartModelManager instances for Dagger. On each get() call it asks the stored
 * Provider for a FitbitChartModelFactory and passes that value to the manager's constructor
 * through newInstance().
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.today.model;

import com.cyvarel.ngbt.android.app.activity.fitbit.today.model.factory.FitbitChartModelFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeartRateChartModelManager_Factory implements Factory<HeartRateChartModelManager> {
  private final Provider<FitbitChartModelFactory> fitbitChartModelFactoryProvider;

  public HeartRateChartModelManager_Factory(
      Provider<FitbitChartModelFactory> fitbitChartModelFactoryProvider) {
    this.fitbitChartModelFactoryProvider = fitbitChartModelFactoryProvider;
  }

  @Override
  public HeartRateChartModelManager get() {
    // A new manager is built on every call. Whether the chart model factory inside it is shared
    // depends on how the supplied Provider scopes it.
    return newInstance(fitbitChartModelFactoryProvider.get());
  }

  public static HeartRateChartModelManager_Factory create(
      Provider<FitbitChartModelFactory> fitbitChartModelFactoryProvider) {
    return new HeartRateChartModelManager_Factory(fitbitChartModelFactoryProvider);
  }

  public static HeartRateChartModelManager newInstance(
      FitbitChartModelFactory fitbitChartModelFactory) {
    return new HeartRateChartModelManager(fitbitChartModelFactory);
  }
}
