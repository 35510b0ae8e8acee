/*
 * Adapts goal group view models to the expandable RecyclerView library, inflating one layout for
 * group headers and another for child rows. Child holders get the item click and active goals
 * listeners. The adapter can also expand a group found by its survey type.
 */
package com.cyvarel.ngbt.android.app.goals.mygoals.adapter

import com.cyvarel.ngbt.android.app.extensions.inflate
import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.base.adapter.expandable.BaseExpandableListAdapter
import com.cyvarel.ngbt.android.app.goals.model.GoalGroupViewModel
import com.cyvarel.ngbt.android.app.goals.model.GoalItemViewModel
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

/**
 * The groups are copied into a new mutable list before reaching the base adapter.
 */
class MyGoalsAdapter(groups: List<GoalGroupViewModel>,
                     private val itemClickListener: ListItemClickListener<GoalItemViewModel>?,
                     private val activeGoalsListener: ActiveGoalsListener
) : BaseExpandableListAdapter<MyGoalsGroupViewHolder, MyGoalsItemViewHolder>(groups.toMutableList()) {

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): MyGoalsGroupViewHolder {
        return MyGoalsGroupViewHolder(parent.inflate(R.layout.item_goals_group))
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): MyGoalsItemViewHolder {
        return MyGoalsItemViewHolder(parent.inflate(R.layout.item_goals_child), itemClickListener, activeGoalsListener)
    }

    /**
     * Assumes every group is a GoalGroupViewModel and every child a GoalItemViewModel, and a cast
     * fails otherwise.
     */
    override fun onBindChildViewHolder(holder: MyGoalsItemViewHolder?, flatPosition: Int, group: ExpandableGroup<*>?, childIndex: Int) {
        val goalItem = (group as GoalGroupViewModel).items[childIndex] as GoalItemViewModel

        holder?.bind(goalItem)
    }

    /**
     * The current expanded state is passed so the header can draw its arrow to match.
     */
    override fun onBindGroupViewHolder(holder: MyGoalsGroupViewHolder?, flatPos: Int, group: ExpandableGroup<*>?) {
        holder?.bind(group as GoalGroupViewModel, isGroupExpanded(flatPos))
    }

    fun expandGroupWithGoalType(type: SurveyType) {
        // Only the first group with a matching surveyType is expanded. indexOfFirst gives -1 when
        // nothing matches, and takeIf turns that into a no-op.
        groups.indexOfFirst { (it as? GoalGroupViewModel)?.surveyType == type }.takeIf { it >= 0 }?.let {
            expandGroup(it)
        }
    }

}
