/*
 * Makes Step1CreateEventFragment injectable. The fragment's class is the map key, and the value is
 * a factory for a ChildFragmentScope subcomponent. The dispatching injector resolves the factory
 * from that map whenever the fragment asks for its members.
 */
package com.cyvarel.ngbt.android.app.di.modules.injection;

import com.cyvarel.ngbt.android.app.appointment.scheduler.step1.Step1CreateEventFragment;
import com.cyvarel.ngbt.android.app.di.ChildFragmentScope;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentsModule_ContributeStep1CreateEventFragment.Step1CreateEventFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeStep1CreateEventFragment {
  private FragmentsModule_ContributeStep1CreateEventFragment() {}

  @Binds
  @IntoMap
  @ClassKey(Step1CreateEventFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      Step1CreateEventFragmentSubcomponent.Factory factory);

  @Subcomponent
  @ChildFragmentScope
  public interface Step1CreateEventFragmentSubcomponent extends AndroidInjector<Step1CreateEventFragment> {
    /**
     * create receives the fragment being injected, and the library binds it as an instance, so
     * bindings inside this subcomponent can depend on the fragment itself.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<Step1CreateEventFragment> {}
  }
}
