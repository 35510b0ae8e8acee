/*
 * Contract for the recipe screen: Mosby loading, content and error states for a MediaItemEntity,
 * food search results and progress, plus callbacks for a fetched recipe and for the outcome of a
 * deep-link id lookup.
 */
package com.cyvarel.ngbt.android.app.recipe

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import com.cyvarel.ngbt.android.app.base.ProgressView
import com.cyvarel.ngbt.android.app.network.entity.RecipeEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity
import com.cyvarel.ngbt.android.app.network.service.trackrecipe.SearchFoodResultView

interface RecipeView : MvpLceView<MediaItemEntity>, SearchFoodResultView, ProgressView {
    fun setDataWithContent(item: MediaItemEntity, entity: RecipeEntity)
    fun onRecipeIdFound(recipeId: Int)
    fun onRecipeIdNotFound()
}
