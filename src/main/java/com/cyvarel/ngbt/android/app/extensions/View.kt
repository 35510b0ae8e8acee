/*
 * Helpers for views: hiding the soft keyboard and dropping focus, debounced click listeners, a
 * one-shot global layout callback, inflating a layout or data binding into a parent, and lazily
 * found child views. The functions work on their own; the click helper alone uses the shared
 * default timeout.
 */
package com.cyvarel.ngbt.android.app.extensions

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.cyvarel.ngbt.android.app.view.SingleClickListener

/**
 * Interval in milliseconds given to SingleClickListener when the caller passes none.
 */
private const val DEFAULT_CLICK_TIME_OUT = 1000L

fun View?.hideKeyboard() {
    // A null receiver, such as an activity with no focused view, makes this a no-op.
    this ?: return
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
    // Focus is dropped even when no input method manager is returned.
    clearFocus()
}

/** Hides the soft keyboard shown for [view], if any. */
@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View?) = view.hideKeyboard()

/** Hides the soft keyboard shown for the focused view of [activity]. */
fun hideKeyboard(activity: Activity) = activity.currentFocus.hideKeyboard()

fun View.setOnSingleClickListener(clickTimeOut: Long = DEFAULT_CLICK_TIME_OUT, onClickAction: (v: View) -> Unit) {
    setOnClickListener(SingleClickListener(clickTimeOut, onClickAction))
}

fun View.addOnFirstGlobalLayoutListener(action: () -> Unit) {
    this.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    action()
                    // Removing itself after the first call makes the action run once; this reads
                    // the view's current observer, not the one fetched at registration.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
    )
}

fun ViewGroup.inflate(layout: Int, attachToRoot: Boolean = false): View {
    // With attachToRoot false the parent only supplies layout params, and the caller must add the
    // returned view.
    return LayoutInflater.from(context).inflate(layout, this, attachToRoot)
}

fun <T : ViewDataBinding> ViewGroup.inflateBinding(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): T {
    return DataBindingUtil.inflate(LayoutInflater.from(this.context), layoutRes, this, attachToRoot)
}

fun <V : View> View.bindView(viewId: Int): Lazy<V> {
    // The lookup runs on first access, so the view must be inflated by then; NONE means access is
    // not synchronized.
    return lazy(LazyThreadSafetyMode.NONE) { findViewOrNull<V>(this, viewId) as V }
}

@Suppress("UNCHECKED_CAST")
private fun <V : View> findViewOrNull(view: View?, viewId: Int): V? {
    // A zero id or a null view gives null without a lookup.
    return if (viewId == 0 || view == null) {
        null
    } else {
        view.findViewById(viewId) as V
    }
}
