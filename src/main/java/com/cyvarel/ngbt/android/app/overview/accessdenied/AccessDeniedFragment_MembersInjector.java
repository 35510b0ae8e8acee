/*
 * Assigns the tile theme of an AccessDeniedFragment from a stored Provider, reading the provider
 * each time injectMembers runs.
 */
package com.cyvarel.ngbt.android.app.overview.accessdenied;

import com.cyvarel.ngbt.android.app.tiles.model.TileTheme;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccessDeniedFragment_MembersInjector implements MembersInjector<AccessDeniedFragment> {
  private final Provider<TileTheme> tileThemeProvider;

  public AccessDeniedFragment_MembersInjector(Provider<TileTheme> tileThemeProvider) {
    this.tileThemeProvider = tileThemeProvider;
  }

  public static MembersInjector<AccessDeniedFragment> create(
      Provider<TileTheme> tileThemeProvider) {
    return new AccessDeniedFragment_MembersInjector(tileThemeProvider);
  }

  @Override
  public void injectMembers(AccessDeniedFragment instance) {
    injectTileTheme(instance, tileThemeProvider.get());
  }

  public static void injectTileTheme(AccessDeniedFragment instance, TileTheme tileTheme) {
    // The value is written straight to the field, so tileTheme cannot be private and stays unset
    // until this runs.
    instance.tileTheme = tileTheme;
  }
}
