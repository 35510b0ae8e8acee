/*
 * Smoothly scrolls a RecyclerView to an adapter position through its layout manager, at a fixed
 * speed and with a chosen vertical snap. Both public methods call one private method and differ
 * only in the snap preference. A null RecyclerView does nothing.
 */
package com.cyvarel.ngbt.android.app.utils.recycler

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewUtil {

    /**
     * Time to scroll one inch; dividing by densityDpi gives time per pixel, e.g. 100 / 480 ≈ 0.21
     * ms per pixel on a 480 dpi screen.
     */
    private const val MILLISECONDS_PER_INCH = 100f

    fun smoothScrollToPosition(recyclerView: RecyclerView?, position: Int) {
        smoothScrollToPosition(recyclerView, position, LinearSmoothScroller.SNAP_TO_ANY)
    }

    fun smoothScrollToPositionAtTop(recyclerView: RecyclerView?, position: Int) {
        smoothScrollToPosition(recyclerView, position, LinearSmoothScroller.SNAP_TO_START)
    }

    private fun smoothScrollToPosition(recyclerView: RecyclerView?, position: Int, verticalSnapPreference: Int) {
        if (null != recyclerView) {
            object : LinearSmoothScroller(recyclerView.context) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
                }

                override fun getVerticalSnapPreference(): Int {
                    return verticalSnapPreference
                }
            }.let { linearSmoothScroller ->
                linearSmoothScroller.targetPosition = position
                // With no layout manager attached, the scroller is built but never started.
                recyclerView.layoutManager?.startSmoothScroll(linearSmoothScroller)
            }
        }
    }
}
