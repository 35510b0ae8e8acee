/*
 * Registers PedometerService for member injection. The service's class keys a subcomponent factory
 * in Dagger's injector map. Each injection request builds a new unscoped subcomponent for the
 * given service instance.
 */
package com.cyvarel.ngbt.android.app.di.modules.injection;

import com.cyvarel.ngbt.android.app.pedometer.PedometerService;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ServicesModule_ContributePedometerService.PedometerServiceSubcomponent.class)
public abstract class ServicesModule_ContributePedometerService {
  private ServicesModule_ContributePedometerService() {}

  @Binds
  @IntoMap
  @ClassKey(PedometerService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PedometerServiceSubcomponent.Factory factory);

  @Subcomponent
  public interface PedometerServiceSubcomponent extends AndroidInjector<PedometerService> {
    /**
     * create binds the service instance, so it is available to bindings within this subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PedometerService> {}
  }
}
