/*
 * Picks a starting page index from an item count and holds the related page constants.
 */
package com.cyvarel.ngbt.android.app.utils

object GoalProgressUtils {
    const val THREE_ITEMS = 3
    const val TWO_ITEMS = 2
    const val ONE_ITEM = 1
    private const val ONE_ITEM_INDEX = 0
    private const val FIRST_PAGE_AT_CENTER = 1500
    private const val FIRST_PAGE_AT_CENTER_OFFSET = 1499
    const val PAGE_OFFSET = 1000
    const val OFFSCREEN_PAGE_COUNT = 3

    /**
     * For example, 3 items give 1499, 2 give 1500, and 4 or 1 give 0, since only 3 and 2 have
     * branches.
     */
    fun getCurrentItemAtCenterIndex(itemsCount: Int) = when (itemsCount) {
        THREE_ITEMS -> FIRST_PAGE_AT_CENTER_OFFSET
        TWO_ITEMS -> FIRST_PAGE_AT_CENTER
        else -> ONE_ITEM_INDEX
    }
}
