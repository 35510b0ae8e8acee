package com.cyvarel.ngbt.android.app.goals.profiling.active.track;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the navigator on a track active goals fragment after the
 * platform has created it.
 */
public final class TrackActiveGoalsFragment_MembersInjector implements MembersInjector<TrackActiveGoalsFragment> {
  private final Provider<Navigator> navigatorProvider;

  public TrackActiveGoalsFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<TrackActiveGoalsFragment> create(
      Provider<Navigator> navigatorProvider) {
    return new TrackActiveGoalsFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(TrackActiveGoalsFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(TrackActiveGoalsFragment instance, Navigator navigator) {
    // Assigns the field directly, so it cannot be private or final in the fragment.
    instance.navigator = navigator;
  }
}
