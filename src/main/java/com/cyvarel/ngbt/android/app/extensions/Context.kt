/*
 * Context helpers for typed system-service lookup, toasts, tinted drawables, styled attributes and
 * string resources. getSystemService and obtainStyledAttributes each also have a top-level form
 * that takes the context as an argument. Those forms get distinct JVM names through @JvmName, so
 * Java callers can tell them apart from the extensions.
 */
package com.cyvarel.ngbt.android.app.extensions

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.Toast
import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

@Suppress("UNCHECKED_CAST")
inline fun <T> Context.getSystemService(name: String): T? {
    return getSystemService(name) as? T
}

/** The system service [name] of [context], for callers that name the context they ask. */
@JvmName("getSystemServiceOf")
fun getSystemService(context: Context, name: String): Any? = context.getSystemService(name)

fun Context.showShortToast(message: String?) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.showShortToast(@StringRes messageRes: Int) {
    Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show()
}

fun Context.showLongToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun Context.showLongToast(@StringRes messageRes: Int) {
    Toast.makeText(this, messageRes, Toast.LENGTH_LONG).show()
}

fun Context.getColoredDrawable(@DrawableRes drawableRes: Int, color: Int): Drawable? {
    // mutate gives this drawable its own state, so the filter does not tint other users of the
    // same resource. SRC_ATOP paints the color only over pixels the image already covers, keeping
    // its transparency.
    return getDrawable(drawableRes)?.mutate()?.apply {
        colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}

/**
 * [Context.obtainStyledAttributes] of [context], for views that name the context they read with.
 */
@JvmName("obtainStyledAttributesOf")
fun obtainStyledAttributes(context: Context, set: AttributeSet?, attrs: IntArray, initializeBlock: (TypedArray) -> Unit) =
    context.obtainStyledAttributes(set, attrs, initializeBlock)

fun Context.obtainStyledAttributes(
    attrs: AttributeSet?,
    styleableRes: IntArray,
    initializeBlock: (TypedArray) -> Unit,
) {
    // Null attrs skip the block entirely, so a view built without XML attributes gets no callback.
    attrs?.run {
        // With a default style attribute and default style resource of 0, values come only from
        // the attribute set and the theme.
        val typedArray = this@obtainStyledAttributes.theme.obtainStyledAttributes(this, styleableRes, 0, 0)
        initializeBlock(typedArray)
        // The TypedArray is recycled right after the block, so the block must not keep it.
        typedArray.recycle()
    }
}

fun Context.getStringList(@ArrayRes arrayRes: Int): List<String> {
    // Returns a mutable copy of the array's strings.
    return resources
        .getStringArray(arrayRes)
        .toMutableList()
}

fun Context.getQuantityStringFormat(@PluralsRes pluralStringRes: Int, value: Int): String {
    // value is passed twice: once to choose the plural form and once as the format argument, so a
    // %d in the plural text shows the number.
    return resources.getQuantityString(pluralStringRes, value, value)
}
