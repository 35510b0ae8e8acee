/*
 * Pairs a title string and icon drawable for a tracking entry with an optional action that
 * navigate runs with the activity and navigator; a null action makes navigate do nothing.
 */
package com.cyvarel.ngbt.android.app.levers.tracking.navigation

import android.app.Activity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.cyvarel.ngbt.android.app.navigation.Navigation
import com.cyvarel.ngbt.android.app.navigation.Navigator

data class LeverTrackingNavigationModel(
        @StringRes val titleRes: Int,
        @DrawableRes val iconRes: Int,
        val navigation: ((Activity?, Navigator) -> Unit)?
) : Navigation {
    override fun navigate(navigator: Navigator, activity: Activity?) {
        navigation?.invoke(activity, navigator)
    }
}
