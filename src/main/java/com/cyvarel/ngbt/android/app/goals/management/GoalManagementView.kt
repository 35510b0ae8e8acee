/*
 * An LCE view whose content is a default goal. The presenter also hands it the active goal, which
 * may be null, and a custom goal draft, and reports activation, updates by goal id and custom goal
 * creation.
 */
package com.cyvarel.ngbt.android.app.goals.management

import com.cyvarel.ngbt.android.app.goals.model.ActiveProfilingGoal
import com.cyvarel.ngbt.android.app.goals.model.CustomGoalDraftModel
import com.cyvarel.ngbt.android.app.goals.model.DefaultProfilingGoal
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface GoalManagementView : MvpLceView<DefaultProfilingGoal> {

    fun setActiveGoalData(activeProfilingGoal: ActiveProfilingGoal?)

    fun setCustomGoalDraftData(customGoalDraftModel: CustomGoalDraftModel)

    fun onGoalActivated()

    fun onGoalUpdated(goalId: Int)

    fun onCustomGoalCreated()
}
