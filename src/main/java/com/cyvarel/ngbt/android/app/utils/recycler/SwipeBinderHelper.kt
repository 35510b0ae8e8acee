/*
 * Configures ViewBinderHelper so only one swipe layout is open at a time and each bound layout
 * drags from the right edge, or from the left edge in right-to-left locales.
 */
package com.cyvarel.ngbt.android.app.utils.recycler

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.cyvarel.ngbt.android.app.utils.LocaleUtils

/**
 * This class holds the configuration of ViewBinderHelper for this project
 */
class SwipeBinderHelper : ViewBinderHelper() {

    init {
        setOpenOnlyOne(true)
    }

    override fun bind(swipeLayout: SwipeRevealLayout?, id: String?) {
        swipeLayout?.setDragEdge(if (LocaleUtils.isRtlLocale()) {
            SwipeRevealLayout.DRAG_EDGE_LEFT
        } else {
            SwipeRevealLayout.DRAG_EDGE_RIGHT
        })

        super.bind(swipeLayout, id)
    }
}
