/*
 * Gives ChatFragment its own injector: the @ClassKey entry maps ChatFragment to the subcomponent
 * Factory below, and dagger-android creates one subcomponent from it for each fragment it injects.
 * The lookup uses the fragment's exact class, so a subclass would not find this entry.
 */
package com.cyvarel.ngbt.android.app.di.modules.injection;

import com.cyvarel.ngbt.android.app.conversation.chat.ChatFragment;
import com.cyvarel.ngbt.android.app.di.ChildFragmentScope;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentsModule_ContributeChatFragment.ChatFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeChatFragment {
  private FragmentsModule_ContributeChatFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ChatFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChatFragmentSubcomponent.Factory factory);

  @Subcomponent
  @ChildFragmentScope
  public interface ChatFragmentSubcomponent extends AndroidInjector<ChatFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatFragment> {}
  }
}
