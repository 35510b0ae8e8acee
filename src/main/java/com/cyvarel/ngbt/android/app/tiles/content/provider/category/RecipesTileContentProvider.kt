/*
 * Builds the Recipes library's category tiles at construction and supplies the order of tile keys
 * from a string-array resource. The init block adds all thirteen tiles through initContents, where
 * each helper passes one CategoryTileContent to addContent. It then calls
 * updateColorTypeForFertilligenceWl once the set is complete. Each tile carries a folder id and a
 * default preview drawable. Only the two meal tiles have their own preview icon; the rest fall
 * back to ic_library_recipes_all.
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
class RecipesTileContentProvider @Inject constructor(
    private val context: Context
) : BaseCategoryTileContentProvider() {

    /**
     * Keep this order: every tile must be added before the colour update is called.
     */
    init {
        initContents()
        updateColorTypeForFertilligenceWl()
    }

    /**
     * Adds thirteen tiles in a fixed sequence. The shared tiles ALL, RECOMMENDED and FAVORITE use
     * -1, -5 and -2. The food categories use the positive ids 14 to 23, and no id repeats in this
     * class.
     */
    override fun initContents() {
        addContentAll()
        addContentRecommended()
        addContentMealPlans()
        addContentMealReplacements()
        addContentAppetizers()
        addContentSalads()
        addContentMainDish()
        addContentSideDish()
        addContentDesserts()
        addContentSnacks()
        addContentDrinks()
        addContentToGo()
        addContentFavorite()
    }

    private fun addContentAll() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "ALL"
                titleResId = R.string.category_all
                imageResId = R.drawable.tile_recipes_all
                defaultPreviewId = R.drawable.ic_library_recipes_all
                folderId = -1
            }
        )
    }

    /**
     * No imageResId is set, so this tile keeps the default image from CategoryTileContent. Its
     * preview is the same all-recipes icon that ALL uses.
     */
    private fun addContentRecommended() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "RECOMMENDED"
                titleResId = R.string.category_recommended
                defaultPreviewId = R.drawable.ic_library_recipes_all
                folderId = -5
            }
        )
    }

    /**
     * MEAL_PLANS (23) and MEAL_REPLACEMENTS (22) are the only food categories with their own
     * preview drawable. Their folder ids also run in reverse of the order they are added in.
     */
    private fun addContentMealPlans() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "MEAL_PLANS"
                titleResId = R.string.recipes_category_meal_planing
                imageResId = R.drawable.tile_recipes_meal_planning
                defaultPreviewId = R.drawable.ic_library_recipes_meal_planing
                folderId = 23
            }
        )
    }

    private fun addContentMealReplacements() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "MEAL_REPLACEMENTS"
                titleResId = R.string.recipes_category_meal_replacements
                imageResId = R.drawable.tile_recipes_meal_replacements
                defaultPreviewId = R.drawable.ic_library_recipes_meal_replacements
                folderId = 22
            }
        )
    }

    /**
     * From APPETIZERS (14) through TO_GO (21), each category adds 1 to the folder id and shares
     * the ic_library_recipes_all preview.
     */
    private fun addContentAppetizers() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "APPETIZERS"
                titleResId = R.string.recipes_category_appetizers
                imageResId = R.drawable.tile_recipes_appetizers
                defaultPreviewId = R.drawable.ic_library_recipes_all
                folderId = 14
            }
        )
    }

    /**
     * The key carries a CATEGORY_ prefix that the other keys here lack. Any lookup or resource
     * entry must use CATEGORY_SALADS exactly.
     */
    private fun addContentSalads() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "CATEGORY_SALADS"
                titleResId = R.string.recipes_category_salads
                imageResId = R.drawable.tile_recipes_salads
                defaultPreviewId = R.drawable.ic_library_recipes_all
                folderId = 15
            }
        )
    }

    private fun addContentMainDish() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "MAIN_DISH"
                titleResId = R.string.recipes_category_main_dish
                imageResId = R.drawable.tile_recipes_main_courses
                defaultPreviewId = R.drawable.ic_library_recipes_all
                folderId = 16
            }
        )
    }

    private fun addContentSideDish() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "SIDE_DISH"
                titleResId = R.string.recipes_category_side_dish
                imageResId = R.drawable.tile_recipes_sides
                defaultPreviewId = R.drawable.ic_library_recipes_all
                folderId = 17
            }
        )
    }

    private fun addContentDesserts() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "DESSERTS"
                titleResId = R.string.recipes_category_desserts
                imageResId = R.drawable.tile_recipes_desserts
                defaultPreviewId = R.drawable.ic_library_recipes_all
                folderId = 18
            }
        )
    }

    private fun addContentSnacks() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "SNACKS"
                titleResId = R.string.recipes_category_snacks
                imageResId = R.drawable.tile_recipes_snacks
                defaultPreviewId = R.drawable.ic_library_recipes_all
                folderId = 19
            }
        )
    }

    private fun addContentDrinks() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "DRINKS"
                titleResId = R.string.recipes_category_drinks
                imageResId = R.drawable.tile_recipes_drinks
                defaultPreviewId = R.drawable.ic_library_recipes_all
                folderId = 20
            }
        )
    }

    private fun addContentToGo() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "TO_GO"
                titleResId = R.string.recipes_category_to_go
                imageResId = R.drawable.tile_recipes_to_go
                defaultPreviewId = R.drawable.ic_library_recipes_all
                folderId = 21
            }
        )
    }

    /**
     * FAVORITE is added last but still uses the shared negative id -2, so its position in the
     * sequence does not set its folder id.
     */
    private fun addContentFavorite() {
        addContent(
            CategoryTileContent().apply {
                tileKey = "FAVORITE"
                titleResId = R.string.category_favorite
                imageResId = R.drawable.tile_recipes_favorite
                defaultPreviewId = R.drawable.ic_library_recipes_all
                folderId = -2
            }
        )
    }

    /**
     * Reads the key order from resources on each call; nothing here checks it against the tileKey
     * values added above. A key present only in the array, or only in initContents, will not match
     * the other.
     */
    override fun getContentKeys(): List<String> {
        return context.getStringList(R.array.library_recipes_tab_tile_keys)
    }

}
