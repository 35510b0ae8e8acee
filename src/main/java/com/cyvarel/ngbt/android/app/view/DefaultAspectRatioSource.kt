package com.cyvarel.ngbt.android.app.view

import android.content.Context
import com.commonsware.cwac.layouts.AspectLockedFrameLayout
import com.cyvarel.ngbt.android.app.R

/**
 * The app's aspect ratio for pictures and video (`R.integer.ratio_width` : `R.integer.ratio_height`).
 * A width of 0 lifts the lock, e.g. for full screen.
 */
class DefaultAspectRatioSource(context: Context) : AspectLockedFrameLayout.AspectRatioSource {

    private var ratioWidth = context.resources.getInteger(R.integer.ratio_width)
    private val ratioHeight = context.resources.getInteger(R.integer.ratio_height)

    fun setWidth(width: Int) {
        ratioWidth = width
    }

    override fun getWidth(): Int = ratioWidth

    override fun getHeight(): Int = ratioHeight
}
