/*
 * Fills two fields, navigator and viewModelProvider, on a LeverTrackingFragment that already
 * exists instead of creating one. injectMembers takes one value from each stored provider and
 * writes it through the two static inject methods, which can also be called directly with ready
 * values.
 */
package com.cyvarel.ngbt.android.app.levers.tracking.single;

import com.cyvarel.ngbt.android.app.levers.tracking.navigation.LeverTrackingViewModelProvider;
import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeverTrackingFragment_MembersInjector implements MembersInjector<LeverTrackingFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LeverTrackingViewModelProvider> viewModelProvider;

  public LeverTrackingFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<LeverTrackingViewModelProvider> viewModelProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(LeverTrackingFragment instance) {
    // The navigator is resolved and written before the view-model provider is asked for anything,
    // and a value already in either field is overwritten.
    injectNavigator(instance, navigatorProvider.get());
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  public static MembersInjector<LeverTrackingFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<LeverTrackingViewModelProvider> viewModelProvider) {
    return new LeverTrackingFragment_MembersInjector(
        navigatorProvider,
        viewModelProvider);
  }

  /** Proxies {@link LeverTrackingFragment#navigator}. */
  public static void injectNavigator(LeverTrackingFragment instance, Navigator navigator) {
    // This is a direct field write with no check, so null is stored as given. The field must be
    // reachable from this package.
    instance.navigator = navigator;
  }

  /** Proxies {@link LeverTrackingFragment#viewModelProvider}. */
  public static void injectViewModelProvider(LeverTrackingFragment instance,
      LeverTrackingViewModelProvider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
