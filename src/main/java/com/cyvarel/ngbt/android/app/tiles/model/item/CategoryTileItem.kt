package com.cyvarel.ngbt.android.app.tiles.model.item

/**
 * A media library category tile.
 */
class CategoryTileItem : CounterTileItem()
