/*
 * Sets the navigator field of a ForgotPasswordFragment after construction. injectMembers reads the
 * provider once and passes the value to the static injectNavigator, which writes the field
 * directly and so needs it visible within this package.
 */
package com.cyvarel.ngbt.android.app.password.forgot;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<Navigator> navigatorProvider;

  public ForgotPasswordFragment_MembersInjector(Provider<Navigator> navigatorProvider) {  
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(Provider<Navigator> navigatorProvider) {  
    return new ForgotPasswordFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {  
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(ForgotPasswordFragment instance, Navigator navigator) {
    // There is no null check; whatever the caller passes is stored.
    instance.navigator = navigator;
  }
}
