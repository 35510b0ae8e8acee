/*
 * Sets four fields of an existing LoginFragment for Dagger: the navigator, settings preference,
 * server manager and biometric auth manager. The constructor or create stores one provider per
 * field. injectMembers asks each provider once and writes the value through the matching static
 * inject method. Those static methods assign the fields directly, so the fields must be visible to
 * this package.
 */
package com.cyvarel.ngbt.android.app.login;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.SettingsPreference;
import com.cyvarel.ngbt.android.app.server.ServerManager;
import com.cyvarel.ngbt.android.app.utils.biometricauth.BiometricAuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SettingsPreference> settingsPreferenceProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<BiometricAuthManager> biometricAuthManagerProvider;

  public LoginFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<SettingsPreference> settingsPreferenceProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<BiometricAuthManager> biometricAuthManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.settingsPreferenceProvider = settingsPreferenceProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.biometricAuthManagerProvider = biometricAuthManagerProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<Navigator> navigatorProvider,
      Provider<SettingsPreference> settingsPreferenceProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<BiometricAuthManager> biometricAuthManagerProvider) {
    return new LoginFragment_MembersInjector(navigatorProvider, settingsPreferenceProvider, serverManagerProvider, biometricAuthManagerProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Assignments run top to bottom. If a provider throws partway, the fields set before it keep
    // their new values and the rest keep whatever they held.
    injectNavigator(instance, navigatorProvider.get());
    injectSettingsPreference(instance, settingsPreferenceProvider.get());
    injectServerManager(instance, serverManagerProvider.get());
    injectBiometricAuthManager(instance, biometricAuthManagerProvider.get());
  }

  /**
   * Each static setter does a plain field write with no null check. A null argument clears the
   * field, and a null instance throws a NullPointerException.
   */
  public static void injectNavigator(LoginFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSettingsPreference(LoginFragment instance,
      SettingsPreference settingsPreference) {
    instance.settingsPreference = settingsPreference;
  }

  public static void injectServerManager(LoginFragment instance, ServerManager serverManager) {
    instance.serverManager = serverManager;
  }

  public static void injectBiometricAuthManager(LoginFragment instance,
      BiometricAuthManager biometricAuthManager) {
    instance.biometricAuthManager = biometricAuthManager;
  }
}
