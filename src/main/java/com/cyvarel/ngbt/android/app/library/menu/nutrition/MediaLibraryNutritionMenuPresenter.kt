/*
 * Tile menu presenter for the library's nutrition section. The shared TiledMenuPresenter builds
 * the tiles through MenuTileContentProvider, and this class only supplies which tile keys to use.
 */
package com.cyvarel.ngbt.android.app.library.menu.nutrition

import android.app.Application
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuPresenter
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuView
import com.cyvarel.ngbt.android.app.extensions.getStringList
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem
import javax.inject.Inject

/**
 * The nutrition part of the media library: one tile per nutrition section.
 */
class MediaLibraryNutritionMenuPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    tileContentProvider: MenuTileContentProvider
) : TiledMenuPresenter<TileItem, TiledMenuView<TileItem>>(application, navigator, preferenceProvider, tileContentProvider) {

    /**
     * Keys come from the media_library_nutrition_tile_keys string array resource, read through the
     * context on each call. Tiles for this section are therefore changed in that resource.
     */
    override fun getTileKeys(): List<String> = context.getStringList(R.array.media_library_nutrition_tile_keys)
}
