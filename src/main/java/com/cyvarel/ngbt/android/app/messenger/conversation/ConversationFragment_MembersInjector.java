/*
 * Fills the dependency fields of a ConversationFragment once the fragment exists. The four
 * providers are stored at construction and read only inside injectMembers, with one get() each per
 * call. The order is fixed: the android injector and view-model factory are set through their
 * base-class injectors, then the fragment's own navigator and user preference fields.
 */
package com.cyvarel.ngbt.android.app.messenger.conversation;

import androidx.lifecycle.ViewModelProvider;

import com.cyvarel.ngbt.android.app.base.ViewModelFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.UserPreference;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ConversationFragment_MembersInjector implements MembersInjector<ConversationFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<UserPreference> userPreferenceProvider;

  public ConversationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Navigator> navigatorProvider, Provider<UserPreference> userPreferenceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.userPreferenceProvider = userPreferenceProvider;
  }

  public static MembersInjector<ConversationFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Navigator> navigatorProvider, Provider<UserPreference> userPreferenceProvider) {
    return new ConversationFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, navigatorProvider, userPreferenceProvider);
  }

  @Override
  public void injectMembers(ConversationFragment instance) {
    // Inherited members are set before the fragment's own. If any get() throws, the members before
    // it stay injected and those after it stay unset, leaving the fragment partly filled.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    ViewModelFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectUserPreference(instance, userPreferenceProvider.get());
  }

  /**
   * Writes the field directly, with no null check. The navigator field must remain non-private so
   * this class in the same package can assign it.
   */
  public static void injectNavigator(ConversationFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Follows the same pattern as injectNavigator. The userPreference field is overwritten on each
   * call, so injecting the same fragment twice replaces the earlier value.
   */
  public static void injectUserPreference(ConversationFragment instance,
      UserPreference userPreference) {
    instance.userPreference = userPreference;
  }
}
