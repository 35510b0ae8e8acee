/*
 * Sets a Navigator on a RegistrationStep4Fragment by assigning a field. create wraps a Navigator
 * provider, and injectMembers takes one Navigator from it on each call and passes it to the static
 * injectNavigator, which can also be called directly.
 */
package com.cyvarel.ngbt.android.app.registration.step4;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationStep4Fragment_MembersInjector implements MembersInjector<RegistrationStep4Fragment> {
  private final Provider<Navigator> navigatorProvider;

  public RegistrationStep4Fragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<RegistrationStep4Fragment> create(
      Provider<Navigator> navigatorProvider) {
    return new RegistrationStep4Fragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(RegistrationStep4Fragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(RegistrationStep4Fragment instance, Navigator navigator) {
    // This writes the fragment's field directly, so that field must stay non-private and visible
    // from this package.
    instance.navigator = navigator;
  }
}
