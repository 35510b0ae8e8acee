/*
 * Carries one integer id; equality and hashing compare only that id.
 */
package com.cyvarel.ngbt.android.app.events.media

data class RecipeWatchedEvent(val id: Int)
