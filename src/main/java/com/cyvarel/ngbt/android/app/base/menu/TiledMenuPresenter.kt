/*
 * Narrows the presenter's content provider to MenuTileContentProvider so subclasses get it typed.
 */
package com.cyvarel.ngbt.android.app.base.menu

import android.app.Application
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem

abstract class TiledMenuPresenter<T : TileItem, V : TiledMenuView<T>>(
        application: Application, navigator: Navigator, preferenceProvider: PreferenceProvider,
        tileContentProvider: MenuTileContentProvider)
    : BaseTilePresenter<T, V>(application, navigator, preferenceProvider, tileContentProvider) {

    /**
     * Overrides the base open val, so base methods such as getTileFactory and getTileNavigation
     * read this property; being a var, it can be replaced later.
     */
    override var tileContentProvider: MenuTileContentProvider = tileContentProvider
}
