/*
 * Registers the MessagesTabFragment injector with dagger-android, keyed by the fragment's class in
 * the map of AndroidInjector.Factory. The subcomponent below, scoped with @ChildFragmentScope, is
 * created through its Factory once per injected fragment. The private constructor keeps the class
 * from being instantiated.
 */
package com.cyvarel.ngbt.android.app.di.modules.injection;

import com.cyvarel.ngbt.android.app.di.ChildFragmentScope;
import com.cyvarel.ngbt.android.app.messenger.tab.MessagesTabFragment;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentsModule_ContributeMessagesTabFragment.MessagesTabFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeMessagesTabFragment {
  private FragmentsModule_ContributeMessagesTabFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MessagesTabFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MessagesTabFragmentSubcomponent.Factory factory);

  @Subcomponent
  @ChildFragmentScope
  public interface MessagesTabFragmentSubcomponent extends AndroidInjector<MessagesTabFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MessagesTabFragment> {}
  }
}
