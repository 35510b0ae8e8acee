/*
 * Sets the navigator field on a PrivacyPolicyFragment that already exists. injectMembers reads the
 * provider once per call and passes the result to injectNavigator.
 */
package com.cyvarel.ngbt.android.app.privacy.policy;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyPolicyFragment_MembersInjector implements MembersInjector<PrivacyPolicyFragment> {
  private final Provider<Navigator> navigatorProvider;

  public PrivacyPolicyFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<PrivacyPolicyFragment> create(Provider<Navigator> navigatorProvider) {
    return new PrivacyPolicyFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(PrivacyPolicyFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Static, so a caller can assign a known navigator directly. The field must be visible within
   * this package for this assignment to compile.
   */
  public static void injectNavigator(PrivacyPolicyFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
