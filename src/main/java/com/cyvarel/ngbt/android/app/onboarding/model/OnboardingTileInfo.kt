/*
 * Holds the title string, drawable and colour of one onboarding tile. color is a packed colour
 * value, not a resource id.
 */
package com.cyvarel.ngbt.android.app.onboarding.model

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import java.io.Serializable

data class OnboardingTileInfo(
    @StringRes val titleRes: Int,
    @DrawableRes val imageRes: Int,
    @ColorInt val color: Int
) : Serializable
