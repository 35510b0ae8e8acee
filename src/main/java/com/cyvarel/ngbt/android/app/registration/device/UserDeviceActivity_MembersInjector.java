/*
 * Sets a UserDeviceActivity's navigator field from a stored provider. injectMembers reads the
 * provider once per call and passes the value to the static setter, which writes the field
 * directly.
 */
package com.cyvarel.ngbt.android.app.registration.device;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDeviceActivity_MembersInjector implements MembersInjector<UserDeviceActivity> {
  private final Provider<Navigator> navigatorProvider;

  public UserDeviceActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<UserDeviceActivity> create(Provider<Navigator> navigatorProvider) {
    return new UserDeviceActivity_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(UserDeviceActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(UserDeviceActivity instance, Navigator navigator) {
    // A plain field write with no null check. Calling it again replaces the earlier navigator.
    instance.navigator = navigator;
  }
}
