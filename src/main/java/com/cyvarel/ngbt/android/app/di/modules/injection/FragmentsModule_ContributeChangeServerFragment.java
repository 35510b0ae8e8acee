/*
 * Registers ChangeServerFragment with dagger-android by binding its subcomponent Factory into the
 * class-keyed map of AndroidInjector.Factory. Injecting that fragment looks up this factory,
 * builds a fresh subcomponent and fills the fragment's members.
 */
package com.cyvarel.ngbt.android.app.di.modules.injection;

import com.cyvarel.ngbt.android.app.di.ChildFragmentScope;
import com.cyvarel.ngbt.android.app.server.change.ChangeServerFragment;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentsModule_ContributeChangeServerFragment.ChangeServerFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeChangeServerFragment {
  private FragmentsModule_ContributeChangeServerFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ChangeServerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChangeServerFragmentSubcomponent.Factory factory);

  @Subcomponent
  @ChildFragmentScope
  public interface ChangeServerFragmentSubcomponent extends AndroidInjector<ChangeServerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChangeServerFragment> {}
  }
}
