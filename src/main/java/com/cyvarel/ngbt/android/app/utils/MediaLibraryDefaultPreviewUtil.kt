/*
 * Maps a media library item to a default preview resource id by its media type. The id comes
 * either from the item's own individual type or from the nutrition, recipes or fitness tile
 * content provider. 0 is the fallback whenever no preview can be found.
 */
package com.cyvarel.ngbt.android.app.utils

import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemType.*
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.FitnessTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.NutritionTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.RecipesTileContentProvider

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaLibraryDefaultPreviewUtil @Inject constructor(
    private val nutritionTileContentProvider: NutritionTileContentProvider,
    private val recipesTileContentProvider: RecipesTileContentProvider,
    private val fitnessTileContentProvider: FitnessTileContentProvider
        ){

    fun getDefaultPreview(mediaItem: MediaItemEntity?): Int {
        val mediaItemType = mediaItem?.mediaItemType
        // A null item, a null type and any unlisted type give 0. A provider lookup that finds no
        // content gives null, which the final elvis also turns into 0.
        val defaultPreview = when(mediaItemType) {
            null -> 0
            INDIVIDUAL_VIDEO, PHONE_CALL -> mediaItem.individualType.defaultPreviewId
            GROUP_NUTRITION -> nutritionTileContentProvider.getDefaultPreviewId(mediaItem.folder)
            GROUP_FITNESS -> fitnessTileContentProvider.getDefaultPreviewId(mediaItem.folder)
            RECIPE -> recipesTileContentProvider.getContent("ALL")?.defaultPreviewId
            // All PDF kinds and both meal plan kinds share the meal plans preview from the recipes
            // provider.
            MEAL_PLAN, INTERACTIVE_MEAL_PLAN, NUTRITION_PDF, LIFESTYLE_PDF, FERTILITY_PDF, PROCEDURE_INFO_PDF ->
                recipesTileContentProvider.getContent("MEAL_PLANS")?.defaultPreviewId
            FITNESS_PLAN -> fitnessTileContentProvider.getContent("FITNESS_PLANS")?.defaultPreviewId
            LIFESTYLE, FERTILITY, PROCEDURE_INFO ->
                nutritionTileContentProvider.getContent("RECOMMENDED")?.defaultPreviewId
            else -> 0
        }
        return defaultPreview ?: 0
    }
}
