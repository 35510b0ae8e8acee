/*
 * Injects two fields into an existing WellnessPersonalityMenuFragment: the tile theme and the
 * navigator. injectMembers takes one value from each provider per call. It sets the tile theme
 * through TiledMenuFragment_MembersInjector and then sets the navigator through this class's own
 * static helper.
 */
package com.cyvarel.ngbt.android.app.wellness.personality.menu;

import com.cyvarel.ngbt.android.app.base.menu.TiledMenuFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WellnessPersonalityMenuFragment_MembersInjector
    implements MembersInjector<WellnessPersonalityMenuFragment> {
  private final Provider<TileTheme> tileThemeProvider;

  private final Provider<Navigator> navigatorProvider;

  public WellnessPersonalityMenuFragment_MembersInjector(
      Provider<TileTheme> tileThemeProvider, Provider<Navigator> navigatorProvider) {
    this.tileThemeProvider = tileThemeProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<WellnessPersonalityMenuFragment> create(
      Provider<TileTheme> tileThemeProvider, Provider<Navigator> navigatorProvider) {
    return new WellnessPersonalityMenuFragment_MembersInjector(
        tileThemeProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(WellnessPersonalityMenuFragment instance) {
    // The tile theme is assigned by TiledMenuFragment_MembersInjector's static method rather than
    // here, so how that field is stored is decided in that class.
    TiledMenuFragment_MembersInjector.injectTileTheme(instance, tileThemeProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Direct field assignment, so the fragment's navigator field must be reachable from this
   * package.
   */
  public static void injectNavigator(WellnessPersonalityMenuFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
