/*
 * Assigns a SettingsPreference to a SettingsActivity's settings field. injectMembers takes one
 * value from the stored provider on each call and passes it to injectSettings, which does a plain
 * field write and can also be called by itself.
 */
package com.cyvarel.ngbt.android.app.settings;

import com.cyvarel.ngbt.android.app.preference.SettingsPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsPreference> settingsProvider;

  public SettingsActivity_MembersInjector(Provider<SettingsPreference> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SettingsPreference> settingsProvider) {
    return new SettingsActivity_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectSettings(SettingsActivity instance, SettingsPreference settings) {
    // This needs the activity's settings field to be non-private and visible from this package.
    instance.settings = settings;
  }
}
