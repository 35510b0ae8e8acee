package com.cyvarel.ngbt.android.app.view

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Consumes every touch, so that a view (a seek bar that only shows a value) can't be changed.
 */
class UntouchableListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = true
}
