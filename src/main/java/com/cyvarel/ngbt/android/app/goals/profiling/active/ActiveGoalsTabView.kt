package com.cyvarel.ngbt.android.app.goals.profiling.active

import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.OverviewActiveGoalEntity
import com.hannesdorfmann.mosby.mvp.MvpView

/**
 * The active goal screen with its track and edit tabs, as its tabs talk to it.
 */
interface ActiveGoalsTabView : MvpView {

    fun switchToEditTab()

    fun onActiveGoalChanged(entity: OverviewActiveGoalEntity)

    fun onGoalConfigurationUpdated(goalId: Int)
}
