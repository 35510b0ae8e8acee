/*
 * Adds DialogListFragment to the class-keyed map of AndroidInjector.Factory that dagger-android
 * consults when a fragment asks to be injected. The matching subcomponent is built anew per
 * injection and carries @ChildFragmentScope. The module is abstract with a private constructor, so
 * it exists only for Dagger to read its bindings.
 */
package com.cyvarel.ngbt.android.app.di.modules.injection;

import com.cyvarel.ngbt.android.app.di.ChildFragmentScope;
import com.cyvarel.ngbt.android.app.messenger.list.DialogListFragment;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentsModule_ContributeDialogListFragment.DialogListFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeDialogListFragment {
  private FragmentsModule_ContributeDialogListFragment() {}

  @Binds
  @IntoMap
  @ClassKey(DialogListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DialogListFragmentSubcomponent.Factory factory);

  @Subcomponent
  @ChildFragmentScope
  public interface DialogListFragmentSubcomponent extends AndroidInjector<DialogListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DialogListFragment> {}
  }
}
