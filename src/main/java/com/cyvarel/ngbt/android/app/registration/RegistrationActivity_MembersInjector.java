/*
 * Sets the settings and navigator fields of a RegistrationActivity. injectMembers takes one value
 * from each stored provider and hands it to the matching static setter. The setter assigns the
 * activity's field directly, so both fields must be visible from this package.
 */
package com.cyvarel.ngbt.android.app.registration;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.SettingsPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<SettingsPreference> settingsProvider;

  private final Provider<Navigator> navigatorProvider;

  public RegistrationActivity_MembersInjector(Provider<SettingsPreference> settingsProvider,
      Provider<Navigator> navigatorProvider) {
    this.settingsProvider = settingsProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<RegistrationActivity> create(
      Provider<SettingsPreference> settingsProvider, Provider<Navigator> navigatorProvider) {
    return new RegistrationActivity_MembersInjector(settingsProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // Settings are assigned before the navigator. Each provider is read once per call, and its
    // result, null included, is stored unchecked.
    injectSettings(instance, settingsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectSettings(RegistrationActivity instance, SettingsPreference settings) {
    instance.settings = settings;
  }

  public static void injectNavigator(RegistrationActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
