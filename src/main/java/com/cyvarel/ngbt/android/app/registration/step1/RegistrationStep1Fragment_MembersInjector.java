/*
 * Sets a RegistrationStep1Fragment's navigator field. injectMembers asks the stored provider for
 * one Navigator per call and passes it to the static setter, which can also be used alone with a
 * ready value.
 */
package com.cyvarel.ngbt.android.app.registration.step1;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationStep1Fragment_MembersInjector implements MembersInjector<RegistrationStep1Fragment> {
  private final Provider<Navigator> navigatorProvider;

  public RegistrationStep1Fragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<RegistrationStep1Fragment> create(
      Provider<Navigator> navigatorProvider) {
    return new RegistrationStep1Fragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(RegistrationStep1Fragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(RegistrationStep1Fragment instance, Navigator navigator) {
    // Overwrites any navigator already set, and a null argument is stored as is.
    instance.navigator = navigator;
  }
}
