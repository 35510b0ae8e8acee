/*
 * Plain-tile variant of the base factory: passes its context, content provider and color sequence
 * straight to BaseTileFactory and supplies bare TileItem instances, which have no counter.
 */
package com.cyvarel.ngbt.android.app.tiles.factory

import android.content.Context
import com.cyvarel.ngbt.android.app.tiles.content.TileContentProvider
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem
import com.cyvarel.ngbt.android.app.tiles.sequence.TileColorSequence

/**
 * Builds the plain tiles of a menu.
 */
class MenuTileFactory(
        context: Context,
        tileContentProvider: TileContentProvider<*>,
        tileColorSequence: TileColorSequence
) : BaseTileFactory<TileItem>(context, tileContentProvider, tileColorSequence) {

    override fun createTileItem(): TileItem = TileItem()
}
