/*
 * Shows progress for profiling goals. The row uses the item's own name, hides the phase label and
 * always shows a percent. It takes its colour from the survey type's colour resource when there is
 * one, and otherwise uses the base pink.
 */
package com.cyvarel.ngbt.android.app.goals.progress.adapter

import android.view.View

import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.item_goal_progress.view.*

class ProfilingGoalsProgressViewHolder(view: View) : BaseGoalsProgressViewHolder(view) {

    override fun setGoalShortName() {
        itemView.goalName.text = model.name
    }

    override fun setPhase() {
        itemView.phase.visibility = View.GONE
    }

    override fun setProgressValueInfo() {
        setPercentProgressValueInfo()
    }

    override fun getGoalColor(): Int {
        return model.surveyType?.colorRes?.let { color ->
            ContextCompat.getColor(context, color)
        } ?: super.getGoalColor()
    }
}
