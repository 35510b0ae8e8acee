/*
 * Builds the Lifestyle library's category tiles once, when the injected singleton is created, and
 * reads the order of tile keys from a string-array resource. The init block fills the inherited
 * tile collection through initContents, where each private helper hands one configured
 * CategoryTileContent to addContent. Only after that does it call
 * updateColorTypeForFertilligenceWl.
 */
package com.cyvarel.ngbt.android.app.tiles.content.provider.category

import android.content.Context

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.getStringList
import com.cyvarel.ngbt.android.app.tiles.content.model.CategoryTileContent
import com.cyvarel.ngbt.android.app.tiles.content.provider.BaseCategoryTileContentProvider

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LifestyleTileContentProvider @Inject constructor(
    private val context: Context
) : BaseCategoryTileContentProvider() {

    /**
     * The colour update must stay after initContents. Swapping the two calls would run it before
     * any tile has been added.
     */
    init {
        initContents()
        updateColorTypeForFertilligenceWl()
    }

    /**
     * Adds six tiles in a fixed sequence. ALL, RECOMMENDED and FAVORITE use folder ids -1, -5 and
     * -2, which the sibling providers reuse for the same keys, while the three topic tiles use 10,
     * 11 and 12.
     */
    override fun initContents() {
        addContentAll()
        addContentRecommended()
        addContentPhysicalWellness()
        addContentMindset()
        addContentTakingAction()
        addContentFavorite()
    }

    private fun addContentAll() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "ALL"
                titleResId = R.string.category_all
                imageResId = R.drawable.tile_lifestyle_all
                folderId = -1
            }
        )
    }

    private fun addContentRecommended() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "RECOMMENDED"
                titleResId = R.string.category_recommended
                imageResId = R.drawable.tile_lifestyle_recommended
                folderId = -5
            }
        )
    }

    private fun addContentPhysicalWellness() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "PHYSICAL_WELLNESS"
                titleResId = R.string.lifestyle_category_physical_wellness
                imageResId = R.drawable.tile_lifestyle_physical_wellness
                folderId = 11
            }
        )
    }

    private fun addContentMindset() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "MINDSET"
                titleResId = R.string.lifestyle_category_mindset
                imageResId = R.drawable.tile_lifestyle_mindset
                folderId = 10
            }
        )
    }

    private fun addContentTakingAction() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "TAKING_ACTION"
                titleResId = R.string.lifestyle_category_taking_action
                imageResId = R.drawable.tile_lifestyle_taking_action
                folderId = 12
            }
        )
    }

    private fun addContentFavorite() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "FAVORITE"
                titleResId = R.string.category_favorite
                imageResId = R.drawable.tile_lifestyle_favorite
                folderId = -2
            }
        )
    }

    /**
     * Nothing here ties this resource array to the tileKey values added above. A new tile key has
     * to be added to both places by hand.
     */
    override fun getContentKeys(): List<String> {
        return context.getStringList(R.array.library_lifestyle_tab_tile_keys)
    }

}
