/*
 * Fills the navigator field of an existing MyGoalsFragment: injectMembers reads one Navigator from
 * the provider and passes it to injectNavigator, which assigns it.
 */
package com.cyvarel.ngbt.android.app.goals.mygoals;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyGoalsFragment_MembersInjector implements MembersInjector<MyGoalsFragment> {
  private final Provider<Navigator> navigatorProvider;

  public MyGoalsFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<MyGoalsFragment> create(Provider<Navigator> navigatorProvider) {
    return new MyGoalsFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(MyGoalsFragment instance) {
    // The provider is consulted on each injection rather than once per injector.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(MyGoalsFragment instance, Navigator navigator) {
    // The field must be reachable from this package, and any earlier value is overwritten.
    instance.navigator = navigator;
  }
}
