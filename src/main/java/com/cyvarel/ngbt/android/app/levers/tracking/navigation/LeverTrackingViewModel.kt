/*
 * Holds a guideline title resource with its navigation entries; both fields can be reassigned.
 */
package com.cyvarel.ngbt.android.app.levers.tracking.navigation

import androidx.annotation.StringRes

data class LeverTrackingViewModel(
        @StringRes var guidelineTitleRes: Int,
        var navigationModels: List<LeverTrackingNavigationModel>
)
