/*
 * Registers Step3CreateEventFragment the same way as its sibling steps. The class-keyed map entry
 * points at a factory for a ChildFragmentScope subcomponent, and the dispatching injector uses it
 * to fill the fragment's members.
 */
package com.cyvarel.ngbt.android.app.di.modules.injection;

import com.cyvarel.ngbt.android.app.appointment.scheduler.step3.Step3CreateEventFragment;
import com.cyvarel.ngbt.android.app.di.ChildFragmentScope;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here is what lets any component that installs this module build it.
 * Without this entry, the factory bound below would have no subcomponent to create.
 */
@Module(subcomponents = FragmentsModule_ContributeStep3CreateEventFragment.Step3CreateEventFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeStep3CreateEventFragment {
  private FragmentsModule_ContributeStep3CreateEventFragment() {}

  @Binds
  @IntoMap
  @ClassKey(Step3CreateEventFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      Step3CreateEventFragmentSubcomponent.Factory factory);

  @Subcomponent
  @ChildFragmentScope
  public interface Step3CreateEventFragmentSubcomponent extends AndroidInjector<Step3CreateEventFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<Step3CreateEventFragment> {}
  }
}
