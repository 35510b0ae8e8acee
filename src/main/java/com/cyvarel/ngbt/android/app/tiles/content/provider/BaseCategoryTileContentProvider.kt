/*
 * Shared helpers for category tile providers. They act on the tile map that initContents fills, so
 * subclasses call them after it in their init blocks.
 */
package com.cyvarel.ngbt.android.app.tiles.content.provider

import com.cyvarel.ngbt.android.app.tiles.content.model.CategoryFolder
import com.cyvarel.ngbt.android.app.tiles.content.model.CategoryTileContent
import com.cyvarel.ngbt.android.app.tiles.model.TileColorType
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils

abstract class BaseCategoryTileContentProvider : BaseTileContentProvider<CategoryTileContent>() {

    /**
     * Undoes the COLORED_IMAGE that each imageResId assignment set. Tiles added after this call
     * keep their own colorType.
     */
    protected fun updateColorTypeForFertilligenceWl() {
        if (WhiteLabelUtils.isFertilligence()) {
            tileContentMap.values.forEach {
                it.colorType = TileColorType.SOLID_COLOR
            }
        }
    }

    // Uses the preview of the tile with the given folder, falling back to the default tile's preview
    protected fun findDefaultPreviewId(folderId: Int, defaultTileContentKey: String): Int {
        // Example: folderId 0, or a folder that matches no tile, goes to the default key's
        // preview, and if that key is absent too the result is 0. When several tiles share a
        // folder, HashMap iteration order decides which one find returns.
        return (if (folderId != CategoryFolder.UNDEFINED) {
            tileContentMap.values.find {
                it.folderId == folderId
            }?.defaultPreviewId
        } else {
            null
        }) ?: tileContentMap[defaultTileContentKey]?.defaultPreviewId ?: 0
    }

}
