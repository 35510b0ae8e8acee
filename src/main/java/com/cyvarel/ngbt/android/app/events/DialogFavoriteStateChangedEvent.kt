/*
 * Event data: an item id, its favorite flag, and whether the favorites tab applies.
 */
package com.cyvarel.ngbt.android.app.events

data class DialogFavoriteStateChangedEvent(
        val isFavoriteTab: Boolean,
        val itemId: Int,
        val itemIsFavorite: Boolean
)
