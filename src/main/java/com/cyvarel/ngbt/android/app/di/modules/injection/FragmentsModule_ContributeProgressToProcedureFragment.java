/*
 * Wires ProgressToProcedureFragment into Dagger's Android injection. Its factory goes into the
 * class-keyed map, and the dispatching injector looks it up when that fragment requests injection.
 * The factory creates a fresh subcomponent, which fills the fragment's members.
 */
package com.cyvarel.ngbt.android.app.di.modules.injection;

import com.cyvarel.ngbt.android.app.di.ChildFragmentScope;
import com.cyvarel.ngbt.android.app.procedure.ProgressToProcedureFragment;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentsModule_ContributeProgressToProcedureFragment.ProgressToProcedureFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeProgressToProcedureFragment {
  private FragmentsModule_ContributeProgressToProcedureFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ProgressToProcedureFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProgressToProcedureFragmentSubcomponent.Factory factory);

  /**
   * ChildFragmentScope bindings are created once per subcomponent, and each injection creates its
   * own subcomponent, so each fragment instance gets its own copies.
   */
  @Subcomponent
  @ChildFragmentScope
  public interface ProgressToProcedureFragmentSubcomponent extends AndroidInjector<ProgressToProcedureFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProgressToProcedureFragment> {}
  }
}
