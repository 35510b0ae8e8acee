/*
 * Fills three fields of an OverviewActivity that already exists: the settings preference, the
 * navigator and the force-update manager, each drawn from its own Provider. injectMembers reads
 * every provider once per call and delegates to one static setter per field. Those setters can
 * also be called alone to assign a single field with a value the caller already holds.
 */
package com.cyvarel.ngbt.android.app.overview;

import com.cyvarel.ngbt.android.app.force.update.ForceUpdateManager;
import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.SettingsPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OverviewActivity_MembersInjector implements MembersInjector<OverviewActivity> {
  private final Provider<SettingsPreference> settingsProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ForceUpdateManager> forceUpdateManagerProvider;

  public OverviewActivity_MembersInjector(Provider<SettingsPreference> settingsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ForceUpdateManager> forceUpdateManagerProvider) {
    this.settingsProvider = settingsProvider;
    this.navigatorProvider = navigatorProvider;
    this.forceUpdateManagerProvider = forceUpdateManagerProvider;
  }

  public static MembersInjector<OverviewActivity> create(
      Provider<SettingsPreference> settingsProvider, Provider<Navigator> navigatorProvider,
      Provider<ForceUpdateManager> forceUpdateManagerProvider) {
    return new OverviewActivity_MembersInjector(settingsProvider, navigatorProvider, forceUpdateManagerProvider);
  }

  @Override
  public void injectMembers(OverviewActivity instance) {
    // Fields are set in this order: settings, navigator, then force-update manager, and a provider
    // that throws leaves the later fields unassigned.
    injectSettings(instance, settingsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectForceUpdateManager(instance, forceUpdateManagerProvider.get());
  }

  public static void injectSettings(OverviewActivity instance, SettingsPreference settings) {
    // This is a direct field write, so settings must be visible to this package rather than
    // private.
    instance.settings = settings;
  }

  public static void injectNavigator(OverviewActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectForceUpdateManager(OverviewActivity instance,
      ForceUpdateManager forceUpdateManager) {
    instance.forceUpdateManager = forceUpdateManager;
  }
}
