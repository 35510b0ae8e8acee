/*
 * Registers Step2CreateEventFragment for injection. Its subcomponent factory is stored in the
 * class-keyed injector map, so a lookup by the fragment's class yields a subcomponent that injects
 * that one fragment.
 */
package com.cyvarel.ngbt.android.app.di.modules.injection;

import com.cyvarel.ngbt.android.app.appointment.scheduler.step2.Step2CreateEventFragment;
import com.cyvarel.ngbt.android.app.di.ChildFragmentScope;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentsModule_ContributeStep2CreateEventFragment.Step2CreateEventFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeStep2CreateEventFragment {
  private FragmentsModule_ContributeStep2CreateEventFragment() {}

  @Binds
  @IntoMap
  @ClassKey(Step2CreateEventFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      Step2CreateEventFragmentSubcomponent.Factory factory);

  @Subcomponent
  @ChildFragmentScope
  public interface Step2CreateEventFragmentSubcomponent extends AndroidInjector<Step2CreateEventFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<Step2CreateEventFragment> {}
  }
}
