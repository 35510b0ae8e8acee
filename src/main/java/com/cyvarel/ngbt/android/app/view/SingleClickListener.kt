package com.cyvarel.ngbt.android.app.view

import android.os.SystemClock
import android.view.View

/**
 * Runs [onClickAction] for a click, and ignores further clicks for [clickTimeOut] milliseconds,
 * so that a double tap does not open a screen twice.
 */
class SingleClickListener(private val clickTimeOut: Long, private val onClickAction: (v: View) -> Unit) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= clickTimeOut) {
            lastClickTime = now
            onClickAction(v)
        }
    }
}
