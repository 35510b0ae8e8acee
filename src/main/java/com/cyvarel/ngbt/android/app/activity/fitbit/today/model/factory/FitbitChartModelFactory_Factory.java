/*
 * Creates FitbitChartModelFactory objects by pulling a HeartRatesConfigProvider from the held
 * Provider and handing it to the constructor. create() wraps a Provider into this factory, while
 * newInstance() builds directly from a value the caller already has.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.today.model.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FitbitChartModelFactory_Factory implements Factory<FitbitChartModelFactory> {
  private final Provider<HeartRatesConfigProvider> heartRatesConfigProvider;

  public FitbitChartModelFactory_Factory(
      Provider<HeartRatesConfigProvider> heartRatesConfigProvider) {
    this.heartRatesConfigProvider = heartRatesConfigProvider;
  }

  @Override
  public FitbitChartModelFactory get() {
    // The config provider is fetched again on each get() and is not cached here, so every result
    // gets whatever the Provider returns at that moment.
    return newInstance(heartRatesConfigProvider.get());
  }

  public static FitbitChartModelFactory_Factory create(
      Provider<HeartRatesConfigProvider> heartRatesConfigProvider) {
    return new FitbitChartModelFactory_Factory(heartRatesConfigProvider);
  }

  public static FitbitChartModelFactory newInstance(
      HeartRatesConfigProvider heartRatesConfigProvider) {
    return new FitbitChartModelFactory(heartRatesConfigProvider);
  }
}
