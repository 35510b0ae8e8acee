/*
 * Wires ConversationFragment into dagger-android injection by binding its subcomponent Factory
 * into the map keyed by fragment class. The subcomponent extends AndroidInjector, so its only job
 * is injecting the members of one ConversationFragment. With @ChildFragmentScope, scoped bindings
 * are shared only within that fragment's subcomponent.
 */
package com.cyvarel.ngbt.android.app.di.modules.injection;

import com.cyvarel.ngbt.android.app.di.ChildFragmentScope;
import com.cyvarel.ngbt.android.app.messenger.conversation.ConversationFragment;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentsModule_ContributeConversationFragment.ConversationFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeConversationFragment {
  private FragmentsModule_ContributeConversationFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ConversationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ConversationFragmentSubcomponent.Factory factory);

  @Subcomponent
  @ChildFragmentScope
  public interface ConversationFragmentSubcomponent extends AndroidInjector<ConversationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConversationFragment> {}
  }
}
