/*
 * Lets dagger-android inject AppointmentSchedulerParentFragment. The @Binds method puts the
 * subcomponent's Factory into a map of AndroidInjector.Factory keyed by the fragment's class. When
 * a fragment is injected, its class is looked up in that map, a new subcomponent is created for
 * that instance, and its members are injected. The private constructor stops the module from being
 * instantiated.
 */
package com.cyvarel.ngbt.android.app.di.modules.injection;

import com.cyvarel.ngbt.android.app.appointment.scheduler.AppointmentSchedulerParentFragment;
import com.cyvarel.ngbt.android.app.di.ChildFragmentScope;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentsModule_ContributeAppointmentSchedulerParentFragment.AppointmentSchedulerParentFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeAppointmentSchedulerParentFragment {
  private FragmentsModule_ContributeAppointmentSchedulerParentFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AppointmentSchedulerParentFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AppointmentSchedulerParentFragmentSubcomponent.Factory factory);

  @Subcomponent
  @ChildFragmentScope
  public interface AppointmentSchedulerParentFragmentSubcomponent extends AndroidInjector<AppointmentSchedulerParentFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AppointmentSchedulerParentFragment> {}
  }
}
