package com.cyvarel.ngbt.android.app.utils

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerLayout

/**
 * The app's own attributes of bound layouts.
 */
object DataBindingAdapters {

    private const val FAKE_DISABLED_ALPHA = 0.4f

    @BindingAdapter("visible")
    @JvmStatic
    fun setVisibility(view: View, isVisible: Boolean) {
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /** A row shown only with a tap action, which it then runs. */
    @JvmStatic
    fun setVisibility(view: View, onClickListener: View.OnClickListener?) {
        setVisibility(view, onClickListener != null)
        view.setOnClickListener(onClickListener)
    }

    @BindingAdapter("layout_height")
    @JvmStatic
    fun setHeight(view: View, height: Int) {
        view.layoutParams = view.layoutParams?.apply { this.height = height }
    }

    /** [style] is a [Typeface] style, e.g. bold for an unread message. */
    @BindingAdapter("textStyle")
    @JvmStatic
    fun setTextStyle(textView: TextView, style: Int) {
        textView.setTypeface(Typeface.create(textView.typeface, style), style)
    }

    @BindingAdapter("spinnerItems")
    @JvmStatic
    fun setSpinnerItems(spinnerLayout: SpinnerLayout, items: List<SpinnerItem<*>>?) {
        spinnerLayout.spinner.update(items.orEmpty(), null, null, null as SpinnerItem<*>?)
    }

    /** Tints a lever's icon with the colour of its 1-based [position]. */
    @BindingAdapter("leverTint")
    @JvmStatic
    fun setImageViewTint(imageView: ImageView, position: Int) {
        imageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(imageView.context, LeverColorUtil.getColorRes(position)))
    }

    /** A view that still takes taps but looks disabled when [isEnabled] is false. */
    @BindingAdapter("fakeEnabled")
    @JvmStatic
    fun setViewFakeEnabledByAlpha(view: View, isEnabled: Boolean) {
        view.alpha = if (isEnabled) 1f else FAKE_DISABLED_ALPHA
    }
}
