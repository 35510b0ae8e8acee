/*
 * Provides the three generic tiles for procedure information: ALL, RECOMMENDED and FAVORITE.
 * Unlike its siblings, it needs no Context and never calls updateColorTypeForFertilligenceWl. Its
 * key list is hard-coded, not read from resources.
 */
package com.cyvarel.ngbt.android.app.tiles.content.provider.category

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.tiles.content.model.CategoryTileContent
import com.cyvarel.ngbt.android.app.tiles.content.provider.BaseCategoryTileContentProvider

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProcedureInfoTileContentProvider @Inject constructor(
) : BaseCategoryTileContentProvider() {

    /**
     * Only initContents runs at construction, so no colour update is applied to these tiles.
     */
    init {
        initContents()
    }

    override fun initContents() {
        addContentAll()
        addContentRecommended()
        addContentFavorite()
    }

    private fun addContentAll() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "ALL"
                titleResId = R.string.category_all
                folderId = -1
                imageResId = R.drawable.tile_procedure_info_all
            }
        )
    }

    private fun addContentRecommended() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "RECOMMENDED"
                titleResId = R.string.category_recommended
                folderId = -5
                imageResId = R.drawable.tile_procedure_info_recommended
            }
        )
    }

    private fun addContentFavorite() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "FAVORITE"
                titleResId = R.string.category_favorite
                folderId = -2
                imageResId = R.drawable.tile_procedure_info_favorite
            }
        )
    }

    /**
     * Returns the same three keys, in the same order, that initContents adds. A tile added there
     * must also be added here.
     */
    override fun getContentKeys(): List<String> {
        return mutableListOf("ALL", "RECOMMENDED", "FAVORITE")
    }
}
