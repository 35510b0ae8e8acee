package com.cyvarel.ngbt.android.app.utils.recycler

/**
 * A screen whose pages swipe sideways: a row's swipe menu stops the paging while it is dragged.
 */
interface SwipeableLayoutOwner {
    fun allowSwiping()

    fun denySwiping()
}
