/*
 * Turns a list of tile keys into filled tile items. It first asks the color sequence for one
 * scheme key per tile. It then creates each item through the subclass hook and fills its key,
 * title, color type, image and scheme from the content provider. Subclasses choose the concrete
 * item type and may extend the fill step.
 */
package com.cyvarel.ngbt.android.app.tiles.factory

import android.content.Context
import com.cyvarel.ngbt.android.app.tiles.content.TileContentProvider
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem
import com.cyvarel.ngbt.android.app.tiles.sequence.TileColorSequence

abstract class BaseTileFactory<I : TileItem>(
        protected var context: Context,
        protected val tileContentProvider: TileContentProvider<*>,
        protected val tileColorSequence: TileColorSequence
) {

   private val schemeKeys = TileTheme.schemaKeys

    fun getTileItems(tileKeys : List<String>) : List<I> {
        val tileItems = mutableListOf<I>()

        // The sequence must hold at least one entry per tile key, because tile i is given entry i
        // of it below.
        val schemeSequence = tileColorSequence.getSchemeSequence(schemeKeys, tileKeys)

        tileKeys.forEachIndexed{ index: Int, tileKey: String ->
            val tile = createTileItem()
            initTileItem(tile, tileKey, schemeSequence[index])
            tileItems.add(tile)
        }

        return tileItems
    }

    protected open fun initTileItem(tileItem: I, tileKey: String, schemeKey: String) {
        tileItem.tileKey = tileKey

        val tileContent = tileContentProvider.getContent(tileKey)

        // When the provider has no content for a key, title, color type and image stay null, but
        // the key and scheme are still set.
        tileItem.title = tileContent?.getTitle(context)
        tileItem.colorType = tileContent?.colorType
        tileItem.image = tileContent?.getImage(context)
        tileItem.colorSchemeKey = schemeKey
    }

    protected abstract fun createTileItem() : I

}
