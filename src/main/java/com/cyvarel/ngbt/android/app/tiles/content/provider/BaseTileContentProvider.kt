/*
 * Keeps a provider's tiles in a HashMap keyed by tileKey. addContent fills it and getContent reads
 * it, returning null for unknown keys.
 */
package com.cyvarel.ngbt.android.app.tiles.content.provider

import com.cyvarel.ngbt.android.app.tiles.content.TileContentProvider
import com.cyvarel.ngbt.android.app.tiles.content.model.TileContent

abstract class BaseTileContentProvider<C : TileContent> : TileContentProvider<C> {

    protected val tileContentMap = HashMap<String, C>()

    abstract fun initContents()

    /**
     * A tile with a null tileKey is dropped silently, and a repeated key replaces the earlier
     * tile.
     */
    protected fun addContent(content: C) {
        content.tileKey?.run {
            tileContentMap[this] = content
        }
    }

    override fun getContent(tileKey: String): C? {
        return tileContentMap[tileKey]
    }

}
