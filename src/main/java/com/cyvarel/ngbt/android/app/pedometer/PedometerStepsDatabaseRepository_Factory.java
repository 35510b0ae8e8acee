/*
 * Builds PedometerStepsDatabaseRepository objects by taking one PedometerDatabase from a provider
 * on each get call and passing it to the repository constructor through newInstance. No repository
 * is cached, so each call returns a new one.
 */
package com.cyvarel.ngbt.android.app.pedometer;

import com.cyvarel.ngbt.android.app.pedometer.database.PedometerDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PedometerStepsDatabaseRepository_Factory
    implements Factory<PedometerStepsDatabaseRepository> {
  private final Provider<PedometerDatabase> pedometerDatabaseProvider;

  public PedometerStepsDatabaseRepository_Factory(
      Provider<PedometerDatabase> pedometerDatabaseProvider) {
    this.pedometerDatabaseProvider = pedometerDatabaseProvider;
  }

  @Override
  public PedometerStepsDatabaseRepository get() {
    return newInstance(pedometerDatabaseProvider.get());
  }

  public static PedometerStepsDatabaseRepository_Factory create(
      Provider<PedometerDatabase> pedometerDatabaseProvider) {
    return new PedometerStepsDatabaseRepository_Factory(pedometerDatabaseProvider);
  }

  public static PedometerStepsDatabaseRepository newInstance(
      PedometerDatabase pedometerDatabase) {
    // The repository receives the database as given; nothing here rejects a null one.
    return new PedometerStepsDatabaseRepository(pedometerDatabase);
  }
}
