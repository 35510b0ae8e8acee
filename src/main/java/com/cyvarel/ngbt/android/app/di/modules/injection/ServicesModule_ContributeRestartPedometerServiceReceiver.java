/*
 * Makes RestartPedometerServiceReceiver injectable. The map key is the receiver's class, and the
 * value is its subcomponent factory. The dispatching injector builds a subcomponent from that
 * factory each time the receiver requests injection, typically once per receiver instance.
 */
package com.cyvarel.ngbt.android.app.di.modules.injection;

import com.cyvarel.ngbt.android.app.pedometer.receiver.RestartPedometerServiceReceiver;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ServicesModule_ContributeRestartPedometerServiceReceiver.RestartPedometerServiceReceiverSubcomponent.class)
public abstract class ServicesModule_ContributeRestartPedometerServiceReceiver {
  private ServicesModule_ContributeRestartPedometerServiceReceiver() {}

  @Binds
  @IntoMap
  @ClassKey(RestartPedometerServiceReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RestartPedometerServiceReceiverSubcomponent.Factory factory);

  /**
   * This subcomponent is unscoped, so any binding in it that has no scope is created anew for
   * every injection.
   */
  @Subcomponent
  public interface RestartPedometerServiceReceiverSubcomponent extends AndroidInjector<RestartPedometerServiceReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RestartPedometerServiceReceiver> {}
  }
}
