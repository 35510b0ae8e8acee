/*
 * Fills the navigator field of an already created GoalManagementFragment: injectMembers takes one
 * Navigator from the provider and passes it to injectNavigator, which writes the field.
 */
package com.cyvarel.ngbt.android.app.goals.management;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoalManagementFragment_MembersInjector implements MembersInjector<GoalManagementFragment> {
  private final Provider<Navigator> navigatorProvider;

  public GoalManagementFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<GoalManagementFragment> create(
      Provider<Navigator> navigatorProvider) {
    return new GoalManagementFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(GoalManagementFragment instance) {
    // Asks the provider on every injection, so each fragment gets whatever the provider returns at
    // that moment.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(GoalManagementFragment instance, Navigator navigator) {
    // Direct assignment requires the field to be visible from this package, and it replaces any
    // value already there.
    instance.navigator = navigator;
  }
}
