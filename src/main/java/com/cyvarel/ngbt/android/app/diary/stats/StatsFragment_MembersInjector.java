/*
 * Fills the navigator field of an already constructed stats fragment through Dagger's
 * MembersInjector contract. injectMembers takes one value from the stored provider and passes it
 * to injectNavigator.
 */
package com.cyvarel.ngbt.android.app.diary.stats;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatsFragment_MembersInjector implements MembersInjector<StatsFragment> {
  private final Provider<Navigator> navigatorProvider;

  public StatsFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<StatsFragment> create(Provider<Navigator> navigatorProvider) {
    return new StatsFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(StatsFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(StatsFragment instance, Navigator navigator) {
    // Assigns the field directly, so the field has to be accessible from this package, and any
    // earlier value is overwritten.
    instance.navigator = navigator;
  }
}
