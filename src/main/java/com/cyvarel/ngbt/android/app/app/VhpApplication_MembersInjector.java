/*
 * Fills the dependencies of an existing VhpApplication: the dispatching Android injector, a
 * PreferenceProvider and a SimpleWorkerFactory. injectMembers takes one value from each stored
 * provider and assigns it. The Android injector is delegated to DaggerApplication_MembersInjector,
 * and the other two fields go through this class's static helpers. Values are fetched fresh from
 * the providers on every call.
 */
package com.cyvarel.ngbt.android.app.app;

import com.cyvarel.ngbt.android.app.di.worker.SimpleWorkerFactory;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VhpApplication_MembersInjector implements MembersInjector<VhpApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<SimpleWorkerFactory> workerFactoryProvider;

  public VhpApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<SimpleWorkerFactory> workerFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferenceProvider = preferenceProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<VhpApplication> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<SimpleWorkerFactory> workerFactoryProvider) {
    return new VhpApplication_MembersInjector(androidInjectorProvider, preferenceProvider, workerFactoryProvider);
  }

  @Override
  public void injectMembers(VhpApplication instance) {
    // The inherited androidInjector field is set first, through the superclass's injector, before
    // the two fields declared on VhpApplication itself.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPreferenceProvider(instance, preferenceProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  /**
   * Assigns the field directly and replaces any earlier value. It can be called alone when only
   * this field needs setting.
   */
  public static void injectPreferenceProvider(VhpApplication instance,
      PreferenceProvider preferenceProvider) {
    instance.preferenceProvider = preferenceProvider;
  }

  public static void injectWorkerFactory(VhpApplication instance,
      SimpleWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
