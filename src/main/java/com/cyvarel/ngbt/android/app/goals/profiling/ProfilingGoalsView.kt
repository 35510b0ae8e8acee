/*
 * An LCE view of profiling goals, told about deactivation and asked to explain goals.
 */
package com.cyvarel.ngbt.android.app.goals.profiling

import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoal
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface ProfilingGoalsView : MvpLceView<List<ProfilingGoal>> {

    fun onGoalDeactivated()

    fun showGoalInfoDialog()
}
