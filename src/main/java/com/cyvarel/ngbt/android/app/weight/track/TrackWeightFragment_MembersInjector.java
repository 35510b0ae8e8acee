/*
 * Fills the navigator field of a TrackWeightFragment that already exists, rather than creating the
 * fragment. Each injectMembers call takes a new value from the stored provider.
 */
package com.cyvarel.ngbt.android.app.weight.track;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackWeightFragment_MembersInjector
    implements MembersInjector<TrackWeightFragment> {
  private final Provider<Navigator> navigatorProvider;

  public TrackWeightFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<TrackWeightFragment> create(
      Provider<Navigator> navigatorProvider) {
    return new TrackWeightFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(TrackWeightFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Writes the field directly, so navigator must stay visible to this package. Being static, it
   * can also be called without an injector instance.
   */
  public static void injectNavigator(TrackWeightFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
