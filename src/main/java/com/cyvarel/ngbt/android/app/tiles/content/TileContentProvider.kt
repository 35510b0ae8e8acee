package com.cyvarel.ngbt.android.app.tiles.content

import com.cyvarel.ngbt.android.app.tiles.content.model.TileContent

/**
 * Gives the title, image and navigation of each tile by its key.
 */
interface TileContentProvider<C : TileContent> {

    fun getContent(tileKey: String): C?

    /** The keys of the tiles this provider shows, in order. */
    fun getContentKeys(): List<String>
}
