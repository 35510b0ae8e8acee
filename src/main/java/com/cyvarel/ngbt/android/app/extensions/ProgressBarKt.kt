/*
 * Styles a ProgressBar's layered drawable. One helper sets a stroke on the background layer and
 * the other tints the progress layer, through a blend-mode filter that works on any Drawable.
 */
package com.cyvarel.ngbt.android.app.extensions

import android.annotation.SuppressLint
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

@SuppressLint("PrivateResource")
fun ProgressBar.setBackgroundStrokeWidth(@ColorInt color: Int, layerId: Int = android.R.id.background) {
    // Requires a LayerDrawable progress drawable whose chosen layer is a GradientDrawable, or a
    // cast throws; PROGRESS_STROKE_WIDTH fixes the stroke width.
    val drawable = (progressDrawable as LayerDrawable).findDrawableByLayerId(layerId) as GradientDrawable
    drawable.setStroke(PROGRESS_STROKE_WIDTH, color)
}

@SuppressLint("PrivateResource")
fun ProgressBar.setProgressColorFilter(@ColorInt color: Int, layerId: Int = android.R.id.progress) {
    val drawable = (progressDrawable as LayerDrawable).findDrawableByLayerId(layerId) as ClipDrawable
    // With one argument this resolves to the extension below, so the default SRC_IN mode applies.
    drawable.setColorFilter(color)
}

/**
 * Apply a blend-mode color filter to the drawable
 */
fun Drawable.setColorFilter(@ColorInt color: Int, mode: BlendModeCompat = BlendModeCompat.SRC_IN) {
    // Calls the platform overload that takes a ColorFilter, built from the compat blend mode.
    this.setColorFilter(
        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode)
    )
}

//region private members
private const val PROGRESS_STROKE_WIDTH = 2
//endregion
