/*
 * Connects MessageAttachmentsFragment to dagger-android: its subcomponent Factory is bound into
 * the map of injector factories under the fragment's class. Each time such a fragment is injected,
 * a new @ChildFragmentScope subcomponent is created from that factory. Scoped objects are
 * therefore not shared between two attachment fragments.
 */
package com.cyvarel.ngbt.android.app.di.modules.injection;

import com.cyvarel.ngbt.android.app.di.ChildFragmentScope;
import com.cyvarel.ngbt.android.app.messenger.attachments.MessageAttachmentsFragment;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentsModule_ContributeMessageAttachmentsFragment.MessageAttachmentsFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeMessageAttachmentsFragment {
  private FragmentsModule_ContributeMessageAttachmentsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MessageAttachmentsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MessageAttachmentsFragmentSubcomponent.Factory factory);

  @Subcomponent
  @ChildFragmentScope
  public interface MessageAttachmentsFragmentSubcomponent extends AndroidInjector<MessageAttachmentsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MessageAttachmentsFragment> {}
  }
}
