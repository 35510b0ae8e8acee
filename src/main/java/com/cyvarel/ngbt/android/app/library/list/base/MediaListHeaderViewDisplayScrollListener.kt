package com.cyvarel.ngbt.android.app.library.list.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Slides the header above the media list out while the list scrolls down and back in when it
 * scrolls up.
 */
class MediaListHeaderViewDisplayScrollListener(private val headerView: View?) : RecyclerView.OnScrollListener() {

    private var isShown = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && isShown) {
            hide()
        } else if (dy < 0 && !isShown) {
            show()
        }
    }

    fun show() {
        isShown = true
        headerView?.animate()?.translationY(0f)?.start()
    }

    private fun hide() {
        isShown = false
        headerView?.let { it.animate().translationY(-it.height.toFloat()).start() }
    }
}
