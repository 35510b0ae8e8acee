/*
 * Replaces all five texts of the generic provider with food-specific string resources and keeps
 * its getMessage selection unchanged. A manager picks it up by assigning it to messageProvider.
 */
package com.cyvarel.ngbt.android.app.utils.favorite.message

import com.cyvarel.ngbt.android.app.R

class FoodFavoriteStateMessageProvider : FavoriteStateMessageProvider() {
    override val addToFavoriteSuccessMessage: Int =
        R.string.food_added_to_favorites
    override val addToFavoriteFailedMessage: Int =
        R.string.food_add_to_favorites_failed
    override val deleteFromFavoriteSuccessMessage: Int =
        R.string.food_deleted_from_favorites
    override val deleteFromFavoriteFailedMessage: Int =
        R.string.food_delete_from_favorites_failed
    override val deleteConfirmationMessage: Int =
        R.string.delete_food_from_favorites_confirmation
}
