/*
 * Singleton provider of three category tiles, ALL, FAVORITE and RECOMMENDED, each holding only a
 * key, a title and its CategoryFolder id. No icon or image is set, so colorType stays SOLID_COLOR
 * with iconResId 0, and getImage returns String.EMPTY for each tile. getContentKeys returns them
 * as all, favorite, recommended.
 */
package com.cyvarel.ngbt.android.app.tiles.content.provider.category

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.tiles.content.model.CategoryFolder
import com.cyvarel.ngbt.android.app.tiles.content.model.CategoryTileContent
import com.cyvarel.ngbt.android.app.tiles.content.provider.BaseCategoryTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.CategoryTileKey.ALL
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.CategoryTileKey.FAVORITE
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.CategoryTileKey.RECOMMENDED
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FertilligenceTileContentProvider @Inject
constructor() : BaseCategoryTileContentProvider() {

    // Unlike the other providers, this one does not call updateColorTypeForFertilligenceWl. Its
    // tiles are already SOLID_COLOR because no image setter ever runs.
    init {
        initContents()
    }

    // Builds a fresh mutable list on each call, so callers can reorder or trim it without
    // affecting the map.
    override fun getContentKeys() = mutableListOf(ALL, FAVORITE, RECOMMENDED)

    override fun initContents() {
        addContentAll()
        addContentFavorite()
        addContentRecommended()
    }

    private fun addContentAll() {
        val tileContent = CategoryTileContent()
        tileContent.tileKey = ALL
        tileContent.titleResId = R.string.category_all
        tileContent.folderId = CategoryFolder.ALL
        addContent(tileContent)
    }

    private fun addContentFavorite() {
        val tileContent = CategoryTileContent()
        tileContent.tileKey = FAVORITE
        tileContent.titleResId = R.string.category_favorite
        tileContent.folderId = CategoryFolder.FAVORITE
        addContent(tileContent)
    }

    private fun addContentRecommended() {
        val tileContent = CategoryTileContent()
        tileContent.tileKey = RECOMMENDED
        tileContent.titleResId = R.string.category_recommended
        tileContent.folderId = CategoryFolder.RECOMMENDED
        addContent(tileContent)
    }

}
