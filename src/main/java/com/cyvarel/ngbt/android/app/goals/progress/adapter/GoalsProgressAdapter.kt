/*
 * Picks one of two row holders per item, both inflated from the same layout. Items with a goalType
 * get the phase-management holder, and items without one get the profiling holder.
 */
package com.cyvarel.ngbt.android.app.goals.progress.adapter

import com.cyvarel.ngbt.android.app.extensions.inflate
import android.view.ViewGroup

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.network.entity.goals.progress.GoalProgressItemEntity

class GoalsProgressAdapter : BaseListAdapter<GoalProgressItemEntity, BaseGoalsProgressViewHolder>() {

    companion object {
        private const val PROFILING_GOAL_TYPE = 0
        private const val PHASE_MANAGEMENT_GOAL_TYPE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseGoalsProgressViewHolder {
        val view = parent.inflate(R.layout.item_goal_progress)

        // Any view type other than PHASE_MANAGEMENT_GOAL_TYPE falls to the profiling holder,
        // including PROFILING_GOAL_TYPE.
        return when (viewType) {
            PHASE_MANAGEMENT_GOAL_TYPE -> PhaseManagementGoalsProgressViewHolder(view)
            else -> ProfilingGoalsProgressViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position].goalType) {
            null -> PROFILING_GOAL_TYPE
            else -> PHASE_MANAGEMENT_GOAL_TYPE
        }
    }

}
