/*
 * Holds the string, colour and drawable resource ids for one onboarding feature. It is
 * Serializable so it can travel inside a page model.
 */
package com.cyvarel.ngbt.android.app.onboarding.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import java.io.Serializable

class OnboardingFeature(
    @StringRes descriptionResId: Int = 0,
    illustrationGradientColorsResIds: IntArray,
    @DrawableRes illustrationResId: Int = 0,
    @DrawableRes illustrationTintResId: Int = 0
) : Serializable {

    @StringRes val textRes: Int = descriptionResId
    val colorsRes: IntArray = illustrationGradientColorsResIds
    @DrawableRes val imageRes: Int = illustrationResId
    @DrawableRes val backgroundRes: Int = illustrationTintResId

    /**
     * Convenience constructor for a single tint colour. It wraps the colour id in a one-element
     * array, so colorsRes has size 1.
     */
    constructor(
        @StringRes descriptionResId: Int = 0,
        @ColorRes checkMarkTintResId: Int,
        @DrawableRes checkMarkResId: Int = 0,
        @DrawableRes illustrationTintResId: Int = 0
    ) : this(descriptionResId, intArrayOf(checkMarkTintResId), checkMarkResId, illustrationTintResId)
}
