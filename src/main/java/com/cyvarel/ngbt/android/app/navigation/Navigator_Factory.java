/*
 * Dagger factory that makes a Navigator from a SettingsPreference provider; get() resolves the
 * provider on each call and delegates to newInstance, which is where the Navigator constructor is
 * called.
 */
package com.cyvarel.ngbt.android.app.navigation;

import com.cyvarel.ngbt.android.app.preference.SettingsPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Navigator_Factory implements Factory<Navigator> {
  private final Provider<SettingsPreference> settingsPreferenceProvider;

  public Navigator_Factory(Provider<SettingsPreference> settingsPreferenceProvider) {
    this.settingsPreferenceProvider = settingsPreferenceProvider;
  }

  @Override
  public Navigator get() {
    return newInstance(settingsPreferenceProvider.get());
  }

  public static Navigator_Factory create(
      Provider<SettingsPreference> settingsPreferenceProvider) {
    return new Navigator_Factory(settingsPreferenceProvider);
  }

  /**
   * Usable without Dagger when a SettingsPreference is already at hand.
   */
  public static Navigator newInstance(SettingsPreference settingsPreference) {
    return new Navigator(settingsPreference);
  }
}
