/*
 * Fills the navigator field of an ActivityTrackerFragment that already exists; nothing here builds
 * the fragment. injectMembers asks the stored Navigator provider for a value on every call and
 * passes it to the static injectNavigator.
 */
package com.cyvarel.ngbt.android.app.activity.tracker;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityTrackerFragment_MembersInjector implements MembersInjector<ActivityTrackerFragment> {
  private final Provider<Navigator> navigatorProvider;

  public ActivityTrackerFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ActivityTrackerFragment> create(
      Provider<Navigator> navigatorProvider) {
    return new ActivityTrackerFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(ActivityTrackerFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(ActivityTrackerFragment instance, Navigator navigator) {
    // Writes the field directly, so it must be visible within this package, and any earlier value
    // is overwritten.
    instance.navigator = navigator;
  }
}
