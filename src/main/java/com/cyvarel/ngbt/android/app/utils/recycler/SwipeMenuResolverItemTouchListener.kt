package com.cyvarel.ngbt.android.app.utils.recycler

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout

/**
 * Checks the touch location to see whether it lies within bounds of a SwipeRevealLayout. If yes, denies swiping of the
 * owner while the touch is down or moving and allows it again when the touch is released.
 */
class SwipeMenuResolverItemTouchListener(private val swipeableLayoutOwner: SwipeableLayoutOwner?) : RecyclerView.OnItemTouchListener {

    override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {
        //no op
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        //no op
    }

    /**
     * Only watches touches and never takes them, so the rows still get every event.
     */
    override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
        val childView = recyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)
        if (childView is SwipeRevealLayout) {
            // ACTION_CANCEL ends the gesture like ACTION_UP and allows swiping again.
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    swipeableLayoutOwner?.denySwiping()
                }
                // An up event outside a SwipeRevealLayout is handled below, so swiping is allowed
                // again wherever the touch is released.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    swipeableLayoutOwner?.allowSwiping()
                }
                else -> {
                    //no op
                }
            }
        } else if (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) {
            swipeableLayoutOwner?.allowSwiping()
        }
        return false
    }
}
