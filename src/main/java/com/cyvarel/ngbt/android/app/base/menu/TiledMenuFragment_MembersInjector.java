/*
 * Supplies the TileTheme to TiledMenuFragment instances, whatever tile item, view and presenter
 * types they use. The stored provider is resolved on each injectMembers call and assigned to the
 * fragment's tileTheme field.
 */
package com.cyvarel.ngbt.android.app.base.menu;

import com.cyvarel.ngbt.android.app.tiles.model.TileTheme;
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TiledMenuFragment_MembersInjector<T extends TileItem, V extends TiledMenuView<T>, P extends BaseTilePresenter<T,V>> implements MembersInjector<TiledMenuFragment<T,V,P>> {
  private final Provider<TileTheme> tileThemeProvider;

  public TiledMenuFragment_MembersInjector(Provider<TileTheme> tileThemeProvider) {
    this.tileThemeProvider = tileThemeProvider;
  }

  public static <T extends TileItem, V extends TiledMenuView<T>, P extends BaseTilePresenter<T,V>> MembersInjector<TiledMenuFragment<T,V,P>> create(
      Provider<TileTheme> tileThemeProvider) {
    return new TiledMenuFragment_MembersInjector<T,V,P>(tileThemeProvider);
  }

  @Override
  public void injectMembers(TiledMenuFragment<T,V,P> instance) {
    // The theme is requested again for every fragment injected. Any sharing between menus comes
    // from how the TileTheme provider is scoped.
    injectTileTheme(instance, tileThemeProvider.get());
  }

  /**
   * The bounds match the fragment's own generic bounds, so a direct assignment to the field
   * compiles. That field therefore cannot be private.
   */
  public static <T extends TileItem, V extends TiledMenuView<T>, P extends BaseTilePresenter<T,V>> void injectTileTheme(
      TiledMenuFragment<T,V,P> instance, TileTheme tileTheme) {
    instance.tileTheme = tileTheme;
  }
}
