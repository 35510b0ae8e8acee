/*
 * Sets one compound drawable on a TextView and maps start and end to left or right by locale
 * direction.
 */
package com.cyvarel.ngbt.android.app.extensions

import android.widget.TextView
import androidx.annotation.DrawableRes
import com.cyvarel.ngbt.android.app.utils.LocaleUtils

/**
 * Add start drawable to Textview
 */
fun TextView.setDrawableStart(@DrawableRes drawableRes: Int) {

    // In right-to-left locales start is the right side; arguments are left, top, right, bottom,
    // and 0 means none.
    if (LocaleUtils.isRtlLocale()) {
        this.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
    } else {
        this.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
    }
}

/**
 * Add end drawable to Textview
 */
fun TextView.setDrawableEnd(@DrawableRes drawableRes: Int) {

    if (LocaleUtils.isRtlLocale()) {
        this.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
    } else {
        this.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
    }
}

/**
 * Add top drawable to Textview
 */
fun TextView.setDrawableTop(@DrawableRes drawableRes: Int) {
    // Each call passes 0 for the other slots and clears any drawable set there before.
    this.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0)
}

/**
 * Add bottom drawable to Textview
 */
fun TextView.setDrawableBottom(@DrawableRes drawableRes: Int) {
    this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawableRes)
}
