/*
 * Defines the Nutrition library's category tiles, each with a title, a tile image and a default
 * preview drawable, and gets the order of tile keys from resources. Construction runs initContents
 * and then updateColorTypeForFertilligenceWl, so every tile exists before that call.
 * getDefaultPreviewId lets callers ask for a preview drawable by folder id. It delegates to the
 * inherited lookup and names RECOMMENDED as the second key.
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
class NutritionTileContentProvider @Inject constructor(
    private val context: Context
) : BaseCategoryTileContentProvider() {

    /**
     * Order matters here: the tiles are added first, then the colour update runs. The constructor
     * property context is already assigned by the time this block executes.
     */
    init {
        initContents()
        updateColorTypeForFertilligenceWl()
    }

    /**
     * Adds seven tiles. The three topic tiles use positive folder ids 3, 5 and 6, the shared tiles
     * use the negative ids -1, -5 and -2, and MY_APPOINTMENTS comes last with no folder id.
     */
    override fun initContents() {
        addContentAll()
        addContentRecommended()
        addContentNutritionClasses()
        addContentCookingDemos()
        addContentResources()
        addContentFavorite()
        addContentMyAppointments()
    }

    private fun addContentAll() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "ALL"
                titleResId = R.string.category_all
                imageResId = R.drawable.tile_nutrition_all
                // The ALL tile reuses the RECOMMENDED preview drawable rather than an icon of its
                // own.
                defaultPreviewId = R.drawable.ic_library_nutrition_recommended
                folderId = -1
            }
        )
    }

    private fun addContentRecommended() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "RECOMMENDED"
                titleResId = R.string.category_recommended
                imageResId = R.drawable.tile_nutrition_recommended
                defaultPreviewId = R.drawable.ic_library_nutrition_recommended
                folderId = -5
            }
        )
    }

    private fun addContentNutritionClasses() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "NUTRITION_CLASSES"
                titleResId = R.string.nutrition_category_nutrition_classes
                imageResId = R.drawable.tile_nutrition_classes
                defaultPreviewId = R.drawable.ic_library_nutrition_classes
                folderId = 5
            }
        )
    }

    private fun addContentCookingDemos() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "COOKING_DEMOS"
                titleResId = R.string.nutrition_category_cooking_demos
                imageResId = R.drawable.tile_nutrition_cooking_demos
                defaultPreviewId = R.drawable.ic_library_nutrition_cooking_demos
                folderId = 3
            }
        )
    }

    private fun addContentResources() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "RESOURCES"
                titleResId = R.string.nutrition_category_resources
                imageResId = R.drawable.tile_nutrition_resources
                defaultPreviewId = R.drawable.ic_library_nutrition_resources
                folderId = 6
            }
        )
    }

    private fun addContentFavorite() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "FAVORITE"
                titleResId = R.string.category_favorite
                imageResId = R.drawable.tile_nutrition_favorite
                defaultPreviewId = R.drawable.ic_library_nutrition_favorite
                folderId = -2
            }
        )
    }

    /**
     * Sets neither folderId nor defaultPreviewId, so both keep whatever defaults
     * CategoryTileContent gives them. A folder-id lookup therefore cannot pick this tile by a
     * value assigned here.
     */
    private fun addContentMyAppointments() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "MY_APPOINTMENTS"
                titleResId = R.string.media_library_appointments_title
                imageResId = R.drawable.tile_nutrition_my_appointments
            }
        )
    }

    /**
     * The tile keys come from a resource array and are not derived from the tiles added above.
     * Each key listed there needs a matching tileKey in initContents.
     */
    override fun getContentKeys(): List<String> {
        return context.getStringList(R.array.library_nutrition_tab_tile_keys)
    }

    /**
     * Passes the given folder id together with the key RECOMMENDED to the base class lookup and
     * returns that result unchanged.
     */
    fun getDefaultPreviewId(folderId: Int): Int {
        return super.findDefaultPreviewId(folderId, "RECOMMENDED")
    }

}
