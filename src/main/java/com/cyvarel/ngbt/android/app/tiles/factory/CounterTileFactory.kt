/*
 * Builds counter tiles in the usual way and then copies counts from a map onto the items whose key
 * matches.
 */
package com.cyvarel.ngbt.android.app.tiles.factory

import android.content.Context
import com.cyvarel.ngbt.android.app.tiles.content.TileContentProvider
import com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem
import com.cyvarel.ngbt.android.app.tiles.sequence.TileColorSequence

open class CounterTileFactory<I : CounterTileItem>(
        context: Context,
        tileContentProvider: TileContentProvider<*>,
        tileColorSequence: TileColorSequence
) : BaseTileFactory<I>(context, tileContentProvider, tileColorSequence)  {

    /**
     * Counters are applied only after the base build. Keys with no matching tile are ignored, and
     * when several tiles share a key, only the first one gets the count.
     */
    fun getTileItems(tileKeys: List<String>, tileCounters: Map<String, Int>): List<I> {
        val tileItems = super.getTileItems(tileKeys)

        tileCounters.keys.forEach{ tileKey ->
            val tileItem = tileItems.firstOrNull{ it.tileKey  == tileKey }
            tileItem?.let{
                it.counter?.set(tileCounters[tileKey])
            }
        }

        return tileItems
    }

    @Suppress("UNCHECKED_CAST")
    override fun createTileItem(): I {
        // The cast is unchecked because of erasure, so the item created is always a plain
        // CounterTileItem.
        return CounterTileItem() as I
    }
}
