/*
 * Extends the base overview with phase-management goal tracking and active goals, read from the
 * same response list after the base constructor has taken its own items.
 */
package com.cyvarel.ngbt.android.app.network.response.data.overview

import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.GoalTrackingEntity
import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.OverviewGoalsEntity

class OverviewResponseData : BaseOverviewResponseData {
    val phaseManagementGoals: List<GoalTrackingEntity>?
    val activeGoals: OverviewGoalsEntity?

    constructor(responseData: List<*>?) : super(responseData) {
        // The first nested list whose first element is a GoalTrackingEntity is used; an empty list
        // never matches, so the field stays null.
        val phaseManagementGoals = responseData?.firstOrNull {
            it is List<*> && it.firstOrNull() is GoalTrackingEntity
        }
        this.phaseManagementGoals = phaseManagementGoals as? List<GoalTrackingEntity>
        this.activeGoals = responseData?.filterIsInstance<OverviewGoalsEntity>()?.firstOrNull()
    }
}
