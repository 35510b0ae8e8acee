/*
 * Supplies the item type for counter-tile building: the context, content provider and color
 * sequence go unchanged to CounterTileFactory, and each item it asks for is a fresh
 * CategoryTileItem.
 */
package com.cyvarel.ngbt.android.app.tiles.factory

import android.content.Context
import com.cyvarel.ngbt.android.app.tiles.content.TileContentProvider
import com.cyvarel.ngbt.android.app.tiles.model.item.CategoryTileItem
import com.cyvarel.ngbt.android.app.tiles.sequence.TileColorSequence

/**
 * Builds the media library category tiles, with their counters.
 */
class CategoryTileFactory(
        context: Context,
        tileContentProvider: TileContentProvider<*>,
        tileColorSequence: TileColorSequence
) : CounterTileFactory<CategoryTileItem>(context, tileContentProvider, tileColorSequence) {

    override fun createTileItem(): CategoryTileItem = CategoryTileItem()
}
