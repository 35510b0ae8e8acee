package com.cyvarel.ngbt.android.app.activity.tracker

import com.cyvarel.ngbt.android.app.activity.tracker.model.ActivityGroupViewModel
import com.cyvarel.ngbt.android.app.base.ProgressView
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

/**
 * The week's logged exercise grouped by day, the weekly minutes goal, and the result of deleting
 * an entry.
 */
interface ActivityTrackerView : MvpLceView<List<ActivityGroupViewModel>>, ProgressView {
    fun setWeeklyMinutesGoal(goal: Int)
    fun onLoggedActivityDeleted(activityId: Int)
}
