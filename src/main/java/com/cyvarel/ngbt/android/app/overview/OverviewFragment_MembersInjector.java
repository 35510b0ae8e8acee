/*
 * Injects an OverviewFragment's tile theme, navigator and settings preference from three
 * Providers. The tile theme goes through the static setter of TiledMenuFragment_MembersInjector,
 * while the other two use setters defined here. One call to injectMembers therefore fills fields
 * reached through both helpers.
 */
package com.cyvarel.ngbt.android.app.overview;

import com.cyvarel.ngbt.android.app.base.menu.TiledMenuFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.SettingsPreference;
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OverviewFragment_MembersInjector implements MembersInjector<OverviewFragment> {
  private final Provider<TileTheme> tileThemeProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SettingsPreference> settingsPreferenceProvider;

  public OverviewFragment_MembersInjector(Provider<TileTheme> tileThemeProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SettingsPreference> settingsPreferenceProvider) {
    this.tileThemeProvider = tileThemeProvider;
    this.navigatorProvider = navigatorProvider;
    this.settingsPreferenceProvider = settingsPreferenceProvider;
  }

  public static MembersInjector<OverviewFragment> create(Provider<TileTheme> tileThemeProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SettingsPreference> settingsPreferenceProvider) {
    return new OverviewFragment_MembersInjector(tileThemeProvider, navigatorProvider, settingsPreferenceProvider);
  }

  @Override
  public void injectMembers(OverviewFragment instance) {
    // This class defines no tile-theme setter of its own, so it passes the fragment and the
    // fetched theme to the TiledMenuFragment helper.
    TiledMenuFragment_MembersInjector.injectTileTheme(instance, tileThemeProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    // Runs last, after the theme and navigator, with a fresh provider read on each injection.
    injectSettingsPreference(instance, settingsPreferenceProvider.get());
  }

  public static void injectNavigator(OverviewFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSettingsPreference(OverviewFragment instance,
      SettingsPreference settingsPreference) {
    instance.settingsPreference = settingsPreference;
  }
}
