/*
 * Lets NewQuestionFragment receive member injection. A subcomponent for that fragment is declared,
 * and its factory is placed in Dagger's class-keyed injector map. When the fragment asks to be
 * injected, the dispatching injector finds the factory by the fragment's exact runtime class.
 */
package com.cyvarel.ngbt.android.app.di.modules.injection;

import com.cyvarel.ngbt.android.app.di.ChildFragmentScope;
import com.cyvarel.ngbt.android.app.messenger.question.NewQuestionFragment;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentsModule_ContributeNewQuestionFragment.NewQuestionFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeNewQuestionFragment {
  private FragmentsModule_ContributeNewQuestionFragment() {}

  /**
   * The value is the subcomponent factory itself, so a second entry under the same class key makes
   * Dagger reject the build.
   */
  @Binds
  @IntoMap
  @ClassKey(NewQuestionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NewQuestionFragmentSubcomponent.Factory factory);

  @Subcomponent
  @ChildFragmentScope
  public interface NewQuestionFragmentSubcomponent extends AndroidInjector<NewQuestionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewQuestionFragment> {}
  }
}
