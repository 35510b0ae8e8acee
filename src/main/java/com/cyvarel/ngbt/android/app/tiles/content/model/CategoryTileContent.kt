package com.cyvarel.ngbt.android.app.tiles.content.model

import com.cyvarel.ngbt.android.app.network.entity.media.MediaCategory

/**
 * Tile content of a media library category: its folder and the preview shown for its items.
 */
open class CategoryTileContent : TileContent(), MediaCategory {
    override var folderId: Int = CategoryFolder.UNDEFINED
    var defaultPreviewId: Int = 0

    /** The list screen it opens is titled like the tile. */
    override val nameRes: Int
        get() = titleResId
}
