package com.cyvarel.ngbt.android.app.base.favorite

/**
 * Told when the favourite mark of an item is switched; [isFavorite] is the new state.
 */
interface FavoriteClickListener<in T> {
    fun onFavoriteClick(isFavorite: Boolean, item: T)
}
