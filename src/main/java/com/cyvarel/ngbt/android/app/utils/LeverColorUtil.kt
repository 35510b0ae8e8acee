package com.cyvarel.ngbt.android.app.utils

import androidx.annotation.ColorRes
import com.cyvarel.ngbt.android.app.R

/**
 * The colours of the levers of a list, by 1-based position; the colours repeat after the last.
 */
object LeverColorUtil {

    private val LEVER_COLORS = intArrayOf(
        R.color.lever_color_1, R.color.lever_color_2, R.color.lever_color_3, R.color.lever_color_4, R.color.lever_color_5
    )

    @JvmStatic
    @ColorRes
    fun getColorRes(position: Int): Int = LEVER_COLORS[Math.floorMod(position - 1, LEVER_COLORS.size)]
}
