package com.cyvarel.ngbt.android.app.tiles.content.model

/**
 * Tile content of a media library category: its folder and the preview shown for its items.
 */
open class CategoryTileContent : TileContent() {
    var folderId: Int = CategoryFolder.UNDEFINED
    var defaultPreviewId: Int = 0
}
