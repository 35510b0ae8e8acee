/*
 * Fills the injectable fields of a MessagesTabFragment after the fragment has been created.
 * injectMembers first hands the Android injector to the DaggerFragment member injector, then
 * stores a Navigator in the fragment's navigator field. The static injectNavigator writes that
 * field directly, so the field cannot be private.
 */
package com.cyvarel.ngbt.android.app.messenger.tab;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MessagesTabFragment_MembersInjector implements MembersInjector<MessagesTabFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<Navigator> navigatorProvider;

  public MessagesTabFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Navigator> navigatorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<MessagesTabFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Navigator> navigatorProvider) {
    return new MessagesTabFragment_MembersInjector(androidInjectorProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(MessagesTabFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(MessagesTabFragment instance, Navigator navigator) {
    // Plain field assignment: a later call replaces any navigator already set, and a null
    // navigator is stored as it is.
    instance.navigator = navigator;
  }
}
