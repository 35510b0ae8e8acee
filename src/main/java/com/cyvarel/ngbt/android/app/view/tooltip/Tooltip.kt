/*
 * The Builder collects text, gravity and a dismiss listener on one styled TextView. show() wraps
 * that view in a PopupWindow, places it, and returns a Tooltip. The Tooltip's isShowing and
 * dismiss() both go straight to that window.
 */
package com.cyvarel.ngbt.android.app.view.tooltip

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.StyleRes

/**
 * A short text in a bubble beside an anchor view; a tap anywhere closes it.
 */
class Tooltip private constructor(private val popupWindow: PopupWindow) {

    val isShowing: Boolean
        get() = popupWindow.isShowing

    fun dismiss() = popupWindow.dismiss()

    /**
     * Builds a tooltip for [anchorView]; [styleRes] styles its text view (background, colours,
     * padding).
     */
    class Builder(private val anchorView: View, @StyleRes styleRes: Int) {
        // styleRes is laid as a theme over the anchor's context, with no attribute set and no
        // default style attribute.
        private val textView = TextView(ContextThemeWrapper(anchorView.context, styleRes), null, 0)
        private var gravity = Gravity.BOTTOM
        private var onDismissListener: (() -> Unit)? = null

        fun setText(@StringRes resId: Int) = apply { textView.setText(resId) }

        fun setText(text: CharSequence) = apply { textView.text = text }

        /** [Gravity.TOP] shows the bubble above the anchor, any other value below it. */
        fun setGravity(gravity: Int) = apply { this.gravity = gravity }

        fun setTextAlignment(textAlignment: Int) = apply { textView.textAlignment = textAlignment }

        fun setOnDismissListener(listener: () -> Unit) = apply { onDismissListener = listener }

        fun show(): Tooltip {
            // The last argument makes the popup focusable, so it takes touches and the back key.
            // With isOutsideTouchable, a touch outside the bubble also closes it.
            val popupWindow = PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow.isOutsideTouchable = true
            popupWindow.setOnDismissListener { onDismissListener?.invoke() }
            // A tap on the bubble itself closes it too, which fires the dismiss listener.
            textView.setOnClickListener { popupWindow.dismiss() }
            if (gravity == Gravity.TOP) {
                // The view is not laid out yet, so it must be measured here, or measuredHeight
                // would be 0.
                textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                // showAsDropDown puts the bubble's top at the anchor's bottom. Lifting it by the
                // anchor's height plus its own moves its bottom to the anchor's top. For example,
                // a 48px anchor and a 100px bubble give a y offset of -148.
                popupWindow.showAsDropDown(anchorView, 0, -(anchorView.height + textView.measuredHeight))
            } else {
                popupWindow.showAsDropDown(anchorView)
            }
            return Tooltip(popupWindow)
        }
    }
}
