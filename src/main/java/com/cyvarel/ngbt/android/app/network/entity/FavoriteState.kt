package com.cyvarel.ngbt.android.app.network.entity

/**
 * An item the user can mark as a favourite.
 */
interface FavoriteState {
    var isFavorite: Boolean

    fun toggleFavorite() {
        isFavorite = !isFavorite
    }
}
