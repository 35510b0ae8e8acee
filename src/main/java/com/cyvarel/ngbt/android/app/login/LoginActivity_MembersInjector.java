/*
 * Fills the forceUpdateManager and settings fields of an already built LoginActivity for Dagger.
 * injectMembers reads one value from each stored provider and writes it through the static inject
 * methods, which can also set a single field on their own.
 */
package com.cyvarel.ngbt.android.app.login;

import com.cyvarel.ngbt.android.app.force.update.ForceUpdateManager;
import com.cyvarel.ngbt.android.app.preference.SettingsPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ForceUpdateManager> forceUpdateManagerProvider;

  private final Provider<SettingsPreference> settingsProvider;

  public LoginActivity_MembersInjector(Provider<ForceUpdateManager> forceUpdateManagerProvider,
      Provider<SettingsPreference> settingsProvider) {
    this.forceUpdateManagerProvider = forceUpdateManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<ForceUpdateManager> forceUpdateManagerProvider,
      Provider<SettingsPreference> settingsProvider) {
    return new LoginActivity_MembersInjector(forceUpdateManagerProvider, settingsProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Fields are set in this order, force update manager first. A null instance throws a
    // NullPointerException at the first assignment and leaves nothing set. Any earlier field
    // values are overwritten.
    injectForceUpdateManager(instance, forceUpdateManagerProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectForceUpdateManager(LoginActivity instance,
      ForceUpdateManager forceUpdateManager) {
    instance.forceUpdateManager = forceUpdateManager;
  }

  public static void injectSettings(LoginActivity instance, SettingsPreference settings) {
    instance.settings = settings;
  }
}
