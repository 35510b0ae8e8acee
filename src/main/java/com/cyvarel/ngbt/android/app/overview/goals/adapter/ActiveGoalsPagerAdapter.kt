/*
 * Builds one ActiveGoalProgressFragment for each page of the goals pager, giving it the matching
 * active goal, that goal's previous state if known, and whether taps are enabled.
 */
package com.cyvarel.ngbt.android.app.overview.goals.adapter

import androidx.fragment.app.FragmentManager
import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.OverviewActiveGoalEntity
import com.cyvarel.ngbt.android.app.overview.goals.ActiveGoalProgressFragment

/**
 * Pager adapter for [OverviewActiveGoalEntity] items
 */
class ActiveGoalsPagerAdapter(
    fragmentManager: FragmentManager,
    items: List<OverviewActiveGoalEntity>,
    private val oldItems: List<OverviewActiveGoalEntity>? = null,
    private val isGoalsClickable: Boolean = false
) : BaseGoalsPagerAdapter<OverviewActiveGoalEntity>(fragmentManager, items) {

    /**
     * position is the pager slot and itemPosition the index into items. The old item is looked up
     * by the same index, so oldItems must keep the same order; a null or shorter list simply gives
     * no previous value.
     */
    override fun createFragment(position: Int, itemPosition: Int): ActiveGoalProgressFragment {
        return ActiveGoalProgressFragment.newInstance(
            items[itemPosition],
            oldItems?.getOrNull(itemPosition),
            isGoalsClickable,
            items.size,
            position
        )
    }
}
