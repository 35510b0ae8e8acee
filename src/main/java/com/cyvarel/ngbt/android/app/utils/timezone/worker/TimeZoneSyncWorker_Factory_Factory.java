/*
 * Supplies TimeZoneSyncWorker.Factory to Dagger. get() takes a TimeZoneSynchronizator from its
 * provider and passes it to newInstance, which calls the Factory's constructor. create() only
 * stores the provider.
 */
package com.cyvarel.ngbt.android.app.utils.timezone.worker;

import com.cyvarel.ngbt.android.app.utils.timezone.TimeZoneSynchronizator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeZoneSyncWorker_Factory_Factory implements Factory<TimeZoneSyncWorker.Factory> {
  private final Provider<TimeZoneSynchronizator> timeZoneSynchronizatorProvider;

  public TimeZoneSyncWorker_Factory_Factory(
      Provider<TimeZoneSynchronizator> timeZoneSynchronizatorProvider) {
    this.timeZoneSynchronizatorProvider = timeZoneSynchronizatorProvider;
  }

  @Override
  public TimeZoneSyncWorker.Factory get() {
    // Each call builds a new Factory around the synchronizator the provider returns at that
    // moment.
    return newInstance(timeZoneSynchronizatorProvider.get());
  }

  public static TimeZoneSyncWorker_Factory_Factory create(
      Provider<TimeZoneSynchronizator> timeZoneSynchronizatorProvider) {
    return new TimeZoneSyncWorker_Factory_Factory(timeZoneSynchronizatorProvider);
  }

  public static TimeZoneSyncWorker.Factory newInstance(
      TimeZoneSynchronizator timeZoneSynchronizator) {
    return new TimeZoneSyncWorker.Factory(timeZoneSynchronizator);
  }
}
