/*
 * An LCE view of active goals for tracking. The presenter refreshes the period buttons, moves the
 * current date to a goal's start or switches to editing.
 */
package com.cyvarel.ngbt.android.app.goals.profiling.active.track

import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.OverviewActiveGoalEntity
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import java.util.Calendar

interface TrackActiveGoalsView : MvpLceView<List<OverviewActiveGoalEntity>> {

    fun updatePeriodButtons()

    fun updateCurrentDate(selectedGoalStartDate: Calendar)

    fun switchToEditTab()
}
