/*
 * Backs a list of profiling goals: each row is inflated from one item layout and gets both
 * optional listeners. The adapter also counts the ACTIVE goals among its current items, so callers
 * can tell whether the cap of three is reached.
 */
package com.cyvarel.ngbt.android.app.goals.profiling.adapter

import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoal
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalStatus

class ProfilingGoalsAdapter(
    private val itemClickListener: ListItemClickListener<ProfilingGoal>? = null,
    private val profilingGoalListener: ProfilingGoalListener? = null
) : BaseListAdapter<ProfilingGoal, ProfilingGoalsViewHolder>() {

    companion object {
        const val ACTIVE_GOALS_LIMIT = 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfilingGoalsViewHolder {
        val view = inflate(parent, R.layout.item_profiling_goal)
        return ProfilingGoalsViewHolder(view, itemClickListener, profilingGoalListener)
    }

    /**
     * Uses an at-least comparison, so a list holding more than ACTIVE_GOALS_LIMIT active goals
     * also reports true.
     */
    fun isActiveGoalsLimitReached(): Boolean = getActiveGoalsCount() >= ACTIVE_GOALS_LIMIT

    /**
     * Scans every item on each call, so the count follows the current list. An empty list gives 0.
     */
    fun getActiveGoalsCount(): Int = items.filter { it.status == ProfilingGoalStatus.ACTIVE }.size
}
