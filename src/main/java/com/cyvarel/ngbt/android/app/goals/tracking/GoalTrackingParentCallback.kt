/*
 * Adds, to the progress and pager-parent contracts, a callback the parent answers by reloading
 * data.
 */
package com.cyvarel.ngbt.android.app.goals.tracking

import com.cyvarel.ngbt.android.app.base.ProgressView
import com.cyvarel.ngbt.android.app.base.ViewPagerParentView

interface GoalTrackingParentCallback : ProgressView, ViewPagerParentView {
    fun onDataSuccessfulUploaded()
}
