/*
 * Supplies SimpleWorkerFactory instances for dependency injection. It holds a provider of the map
 * from worker class to child-factory provider, and each get() call resolves that map and passes it
 * through newInstance to the constructor.
 */
package com.cyvarel.ngbt.android.app.di.worker;

import androidx.work.ListenableWorker;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class SimpleWorkerFactory_Factory
    implements Factory<SimpleWorkerFactory> {
  private final Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider;

  public SimpleWorkerFactory_Factory(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider) {
    this.workerFactoriesProvider = workerFactoriesProvider;
  }

  @Override
  public SimpleWorkerFactory get() {
    // The map is fetched from its provider on every call rather than once at construction, so each
    // returned factory gets the map the provider yields at that moment.
    return newInstance(workerFactoriesProvider.get());
  }

  public static SimpleWorkerFactory_Factory create(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider) {
    return new SimpleWorkerFactory_Factory(workerFactoriesProvider);
  }

  public static SimpleWorkerFactory newInstance(
      Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workerFactories) {
    return new SimpleWorkerFactory(workerFactories);
  }
}
