/*
 * Builds PedometerSyncWorker.Factory objects, each wrapping a PedometerDataManager taken from the
 * stored provider when get is called. create wraps a provider in this class, and newInstance
 * builds the factory from a manager already in hand without touching any provider.
 */
package com.cyvarel.ngbt.android.app.pedometer.worker;

import com.cyvarel.ngbt.android.app.pedometer.PedometerDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PedometerSyncWorker_Factory_Factory implements Factory<PedometerSyncWorker.Factory> {
  private final Provider<PedometerDataManager> pedometerDataManagerProvider;

  public PedometerSyncWorker_Factory_Factory(
      Provider<PedometerDataManager> pedometerDataManagerProvider) {
    this.pedometerDataManagerProvider = pedometerDataManagerProvider;
  }

  /**
   * Each call constructs a new PedometerSyncWorker.Factory. Whether the manager behind it is
   * shared depends on the provider.
   */
  @Override
  public PedometerSyncWorker.Factory get() {
    return newInstance(pedometerDataManagerProvider.get());
  }

  public static PedometerSyncWorker_Factory_Factory create(
      Provider<PedometerDataManager> pedometerDataManagerProvider) {
    return new PedometerSyncWorker_Factory_Factory(pedometerDataManagerProvider);
  }

  public static PedometerSyncWorker.Factory newInstance(PedometerDataManager pedometerDataManager) {
    return new PedometerSyncWorker.Factory(pedometerDataManager);
  }
}
