/*
 * Binds one profiling goal to a row. The bind step stores the model, then sets the name, the
 * check-mark icon, the arrow, the recommended label and a tint taken from the goal type. Click
 * handlers are set once in init and read the model only when clicked, so they act on whichever
 * goal was bound last.
 */
package com.cyvarel.ngbt.android.app.goals.profiling.adapter

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoal
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalConfigurationType
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalStatus
import kotlinx.android.synthetic.main.item_profiling_goal.view.*

class ProfilingGoalsViewHolder(
    itemView: View,
    private val itemClickListener: ListItemClickListener<ProfilingGoal>? = null,
    private val profilingGoalListener: ProfilingGoalListener? = null
) : BaseListViewHolder<ProfilingGoal>(itemView) {

    init {
        // Tapping the check mark on an active goal asks the goal listener to deactivate it by id.
        // On any other status the tap acts like a row click and passes the goal to the item
        // listener.
        itemView.isActiveStatus.setOnSingleClickListener {
            when {
                isGoalStatusActive() -> profilingGoalListener?.deactivateGoalById(model.goalId)
                else -> itemClickListener?.onItemClick(model)
            }
        }
        itemView.setOnSingleClickListener { itemClickListener?.onItemClick(model) }
    }

    private fun isGoalStatusActive() = (model.status == ProfilingGoalStatus.ACTIVE)

    override fun bind(itemModel: ProfilingGoal) {
        // The helpers below read model rather than itemModel, so this call comes before them.
        super.bind(itemModel)
        itemView.name.text = itemModel.shortName
        setActiveStatus()
        setRecommendedStatus()
        setGoalColor()
    }

    private fun setActiveStatus() {
        itemView.isActiveStatus.setImageResource(
            if (isGoalStatusActive()) R.drawable.ic_circle_check_mark_checked_transparent
            else R.drawable.ic_circle_check_mark_unchecked_transparent
        )

        // The arrow shows only for active goals. For any other status it is GONE, so it takes no
        // space in the row.
        itemView.arrowIcon.visibility = if (isGoalStatusActive()) View.VISIBLE else View.GONE
    }

    private fun setRecommendedStatus() {
        itemView.recommendedLabel.visibility =
            if (model.configurationType == ProfilingGoalConfigurationType.RECOMMENDED) View.VISIBLE
            else View.GONE
    }

    private fun setGoalColor() {
        // When goalType or its colorRes is null, no tint is set here and the three views keep
        // whatever tint they already had.
        model.goalType?.colorRes?.let {
            ContextCompat.getColor(context, it).let { color ->
                ColorStateList.valueOf(color).apply {
                    itemView.isActiveStatus.imageTintList = this
                    itemView.arrowIcon.imageTintList = this
                    itemView.recommendedLabel.imageTintList = this
                }
            }
        }
    }
}
