/*
 * Sets a Navigator on a TermsAndConditionsFragment. injectMembers takes one Navigator from the
 * stored provider on each call and passes it to injectNavigator, whose plain field write can also
 * be used directly.
 */
package com.cyvarel.ngbt.android.app.terms;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsAndConditionsFragment_MembersInjector
    implements MembersInjector<TermsAndConditionsFragment> {
  private final Provider<Navigator> navigatorProvider;

  public TermsAndConditionsFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<TermsAndConditionsFragment> create(
      Provider<Navigator> navigatorProvider) {
    return new TermsAndConditionsFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(TermsAndConditionsFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(TermsAndConditionsFragment instance, Navigator navigator) {
    // The fragment's navigator field must stay accessible from this package, or this assignment
    // will not compile.
    instance.navigator = navigator;
  }
}
