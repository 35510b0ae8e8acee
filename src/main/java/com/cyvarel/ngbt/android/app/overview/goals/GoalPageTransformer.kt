package com.cyvarel.ngbt.android.app.overview.goals

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs
import kotlin.math.max

/**
 * Goals view pager transformer class
 *
 * @property itemsCount items count for view pager
 */

class GoalPageTransformer(private val itemsCount: Int) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // The same factor is applied to both axes so pages keep their aspect ratio while scaling.
        val scaleFactor = getScaleFactor(position)

        page.apply {
            scaleX = scaleFactor
            scaleY = scaleFactor
        }
    }

    /**
     * Calculate scale coefficient
     * Need to correct work if we have only 1 or 2 items at view pager
     *
     * @param position position value of the page
     * @return value of the scale coefficient
     */
    private fun getScaleFactor(position: Float): Float {
        // With one item the page keeps full size; with two, scale drops linearly with distance
        // from position 0 but never below SMALL_SCALE, e.g. position 0.25 gives 0.75.
        return when (itemsCount) {
            //for one item we should show only central item
            1 -> DEFAULT_SCALE
            //for two items we should show only central item and scale down side items
            2 -> max(SMALL_SCALE, (1 - abs(position)))
            else -> when {
                //for pages that slide off the left edge of the screen
                position > -0.5f && position <= THIRD_OF_WIDTH -> DIFF_SCALE * position + 1f
                //for pages that slide off the right edge of the screen
                position > THIRD_OF_WIDTH && position <= (4f / 3f) -> DEFAULT_SCALE - DIFF_SCALE * position + 0.75f
                // Ranges meet at 1/3 and 4/3, so every position falls in exactly one branch;
                // anything at or below -0.5 or at 2 and beyond gets BIG_SCALE.
                position > (4f / 3f) && position < 2 -> DIFF_SCALE * position + 1f
                else -> BIG_SCALE
            }
        }

    }

    companion object {
        private const val BIG_SCALE = 1.7f
        private const val SMALL_SCALE = 0.6f
        private const val DEFAULT_SCALE = 1f
        private const val THIRD_OF_WIDTH = 1f/3f
        private const val DIFF_SCALE = 1.1f
    }

}
