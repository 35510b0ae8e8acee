/*
 * Binds an expandable goal group header. It draws the arrow for the expanded state, then sets the
 * background colour, title and icon from the group's goal type, or from its survey type when there
 * is no goal type.
 */
package com.cyvarel.ngbt.android.app.goals.mygoals.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.expandable.BaseGroupViewHolder
import com.cyvarel.ngbt.android.app.goals.model.GoalGroupViewModel

class MyGoalsGroupViewHolder(itemView: View) : BaseGroupViewHolder<GoalGroupViewModel>(itemView) {

    override fun bind(groupItemModel: GoalGroupViewModel, isExpanded: Boolean) {
        super.bind(groupItemModel, isExpanded)
        bindArrow(isExpanded)

        // goalsType takes precedence, and the surveyType branch runs only when goalsType is null.
        // When both are null, the background, title and icon are not changed.
        model.goalsType?.let { goalType ->
            itemView.setBackgroundColor(ContextCompat.getColor(context, goalType.colorRes))
            itemView.findViewById<TextView>(R.id.title).text = goalType.getUiName(context)
            itemView.findViewById<ImageView>(R.id.goalImage).setImageResource(goalType.iconRes)
        } ?: model.surveyType?.let { surveyType ->
            itemView.setBackgroundColor(ContextCompat.getColor(context, surveyType.colorRes))
            itemView.findViewById<TextView>(R.id.title).text = surveyType.getUiName(context)
            // Survey types supply their icon through drawableRes, while goal types use iconRes.
            itemView.findViewById<ImageView>(R.id.goalImage).setImageResource(surveyType.drawableRes)
        }
    }

}
