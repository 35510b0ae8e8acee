/*
 * Sets the navigator field of a ConfirmationFragment. The value comes either from the held
 * Provider when injectMembers runs, or from a given Navigator through the static injectNavigator.
 */
package com.cyvarel.ngbt.android.app.confirmation;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmationFragment_MembersInjector
    implements MembersInjector<ConfirmationFragment> {
  private final Provider<Navigator> navigatorProvider;

  public ConfirmationFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ConfirmationFragment> create(
      Provider<Navigator> navigatorProvider) {
    return new ConfirmationFragment_MembersInjector(navigatorProvider);
  }

  /**
   * Looks up the Provider again on every call, so injecting the same fragment twice reassigns the
   * field.
   */
  @Override
  public void injectMembers(ConfirmationFragment instance) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectNavigator(
      ConfirmationFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
