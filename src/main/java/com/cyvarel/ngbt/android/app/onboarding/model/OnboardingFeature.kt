package com.cyvarel.ngbt.android.app.onboarding.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import java.io.Serializable

/**
 * colorsRes holds one or more colour resources; a value of 0 means the text, image or background
 * resource is not set.
 */
class OnboardingFeature(
    @StringRes val textRes: Int = 0,
    val colorsRes: IntArray,
    @DrawableRes val imageRes: Int = 0,
    @DrawableRes val backgroundRes: Int = 0
) : Serializable {

    /**
     * Wraps a single colour into a one-element array, e.g. colorRes R.color.x becomes
     * intArrayOf(R.color.x).
     */
    constructor(
        @StringRes textRes: Int = 0,
        @ColorRes colorRes: Int,
        @DrawableRes imageRes: Int = 0,
        @DrawableRes backgroundRes: Int = 0
    ) : this(textRes, intArrayOf(colorRes), imageRes, backgroundRes)
}
