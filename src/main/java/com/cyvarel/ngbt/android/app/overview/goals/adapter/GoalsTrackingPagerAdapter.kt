/*
 * Builds a PhaseManagementGoalProgressFragment for each page of the goal-tracking pager, pairing
 * each entry with its earlier version.
 */
package com.cyvarel.ngbt.android.app.overview.goals.adapter

import androidx.fragment.app.FragmentManager
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.GoalTrackingEntity
import com.cyvarel.ngbt.android.app.overview.goals.PhaseManagementGoalProgressFragment

/**
 * Pager adapter for [GoalTrackingEntity] items
 */
class GoalsTrackingPagerAdapter(
    fragmentManager: FragmentManager,
    items: List<GoalTrackingEntity>,
    private val oldItems: List<GoalTrackingEntity>? = null
) : BaseGoalsPagerAdapter<GoalTrackingEntity>(fragmentManager, items) {

    /**
     * Old entries are matched by index, not by goal type, so oldItems must keep items' order. A
     * null or shorter list gives no previous value, and the chart then starts without animation.
     */
    override fun createFragment(position: Int, itemPosition: Int): PhaseManagementGoalProgressFragment {
        return PhaseManagementGoalProgressFragment.newInstance(
            items[itemPosition],
            oldItems?.getOrNull(itemPosition)
        )
    }
}
