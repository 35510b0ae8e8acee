/*
 * Fills the injected members of a WellnessTrackerMenuFragment for Dagger. It holds two providers,
 * and each injectMembers call calls get() on both. The TileTheme goes through the static
 * injectTileTheme of TiledMenuFragment_MembersInjector, which covers the member the base menu
 * fragment declares. The Navigator goes through this class's own static injectNavigator.
 */
package com.cyvarel.ngbt.android.app.wellness.tracker;

import com.cyvarel.ngbt.android.app.base.menu.TiledMenuFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WellnessTrackerMenuFragment_MembersInjector implements MembersInjector<WellnessTrackerMenuFragment> {
  private final Provider<TileTheme> tileThemeProvider;

  private final Provider<Navigator> navigatorProvider;

  public WellnessTrackerMenuFragment_MembersInjector(Provider<TileTheme> tileThemeProvider,
      Provider<Navigator> navigatorProvider) {
    this.tileThemeProvider = tileThemeProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<WellnessTrackerMenuFragment> create(
      Provider<TileTheme> tileThemeProvider, Provider<Navigator> navigatorProvider) {
    return new WellnessTrackerMenuFragment_MembersInjector(tileThemeProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(WellnessTrackerMenuFragment instance) {
    TiledMenuFragment_MembersInjector.injectTileTheme(instance, tileThemeProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(WellnessTrackerMenuFragment instance, Navigator navigator) {
    // This assigns the field directly, so navigator must not be private in
    // WellnessTrackerMenuFragment.
    instance.navigator = navigator;
  }
}
