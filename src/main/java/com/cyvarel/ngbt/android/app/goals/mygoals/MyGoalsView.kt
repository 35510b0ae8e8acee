/*
 * Shows grouped goals through the LCE states and can show or hide lifetime progress.
 */
package com.cyvarel.ngbt.android.app.goals.mygoals

import com.cyvarel.ngbt.android.app.goals.model.GoalGroupViewModel
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface MyGoalsView : MvpLceView<List<GoalGroupViewModel>> {

    fun setLifetimeProgressVisibility(isVisible: Boolean)
}
