/*
 * Makes EditProgressToProcedureFragment injectable through dagger-android. The @Binds method
 * exposes the subcomponent's Factory as an AndroidInjector.Factory under the fragment's class key.
 * That Factory receives the fragment instance and produces a @ChildFragmentScope subcomponent
 * whose inject call fills the fragment's fields. Without this entry, injecting the fragment finds
 * no factory for its class.
 */
package com.cyvarel.ngbt.android.app.di.modules.injection;

import com.cyvarel.ngbt.android.app.di.ChildFragmentScope;
import com.cyvarel.ngbt.android.app.procedure.edit.EditProgressToProcedureFragment;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentsModule_ContributeEditProgressToProcedureFragment.EditProgressToProcedureFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeEditProgressToProcedureFragment {
  private FragmentsModule_ContributeEditProgressToProcedureFragment() {}

  @Binds
  @IntoMap
  @ClassKey(EditProgressToProcedureFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditProgressToProcedureFragmentSubcomponent.Factory factory);

  @Subcomponent
  @ChildFragmentScope
  public interface EditProgressToProcedureFragmentSubcomponent extends AndroidInjector<EditProgressToProcedureFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditProgressToProcedureFragment> {}
  }
}
