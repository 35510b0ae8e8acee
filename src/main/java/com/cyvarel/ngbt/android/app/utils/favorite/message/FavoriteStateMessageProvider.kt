/*
 * Maps the outcome of a favorite change to a string resource. The success flag picks a success or
 * failure text, and the favorite flag picks add or delete, giving four messages plus a separate
 * delete confirmation prompt. Every value is open, so subclasses can supply their own texts.
 */
package com.cyvarel.ngbt.android.app.utils.favorite.message

import androidx.annotation.StringRes
import com.cyvarel.ngbt.android.app.R

open class FavoriteStateMessageProvider {
    @StringRes
    open val addToFavoriteSuccessMessage: Int =
        R.string.item_added_to_favorites
    @StringRes
    open val addToFavoriteFailedMessage: Int =
        R.string.item_add_to_favorites_failed
    @StringRes
    open val deleteFromFavoriteSuccessMessage: Int =
        R.string.item_deleted_from_favorites
    @StringRes
    open val deleteFromFavoriteFailedMessage: Int =
        R.string.item_delete_from_favorites_failed
    @StringRes
    open val deleteConfirmationMessage: Int =
        R.string.item_delete_from_favorites_confirmation

    @StringRes
    fun getMessage(isSuccess: Boolean, isFavorite: Boolean): Int {
        // For example, isSuccess false with isFavorite true returns addToFavoriteFailedMessage.
        return if (isSuccess) {
            if (isFavorite) {
                addToFavoriteSuccessMessage
            } else {
                deleteFromFavoriteSuccessMessage
            }
        } else {
            if (isFavorite) {
                addToFavoriteFailedMessage
            } else {
                deleteFromFavoriteFailedMessage
            }
        }
    }
}
