/*
 * Splits an untyped response list into two goal lists. Each comes from the first element that is a
 * list whose first item has the matching goal type.
 */
package com.cyvarel.ngbt.android.app.network.response.data

import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.GoalTrackingEntity
import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.ActiveGoalListEntity

class MyGoalsResponseData(responseData: List<Any?>?) {
    /**
     * Falls back to an empty list when nothing matches, so this value is never null.
     */
    val phaseManagementGoals = responseData?.firstOrNull { it is List<*> && it.firstOrNull() is GoalTrackingEntity } as List<GoalTrackingEntity>? ?: listOf()

    val profilingGoals = responseData?.firstOrNull { it is List<*> && it.firstOrNull() is ActiveGoalListEntity } as List<ActiveGoalListEntity>? ?: listOf()
}
