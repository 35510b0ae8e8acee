/*
 * Binds one row of the "my goals" list, which shows either a goal entry or a "select other"
 * button, depending on the item's otherGoalsAvailable flag. Both variants share one layout: each
 * bind shows one of the buttonWrapper and content containers and hides the other. Goal rows are
 * tinted from the goal's group type or survey type. Taps on the whole row go to the item click
 * listener, and taps on the inner button go to the active goals listener.
 */
package com.cyvarel.ngbt.android.app.goals.mygoals.adapter

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.goals.model.GoalItemViewModel
import com.cyvarel.ngbt.android.app.goals.model.MyGoalsType
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType

class MyGoalsItemViewHolder(itemView: View, private val itemClickListener: ListItemClickListener<GoalItemViewModel>?,
                            private val activeGoalsListener: ActiveGoalsListener? = null) : BaseListViewHolder<GoalItemViewModel>(itemView) {

    /**
     * The row listener is registered once, but it reads model when tapped, so it reports whichever
     * item this recycled holder was last bound to.
     */
    init {
        itemView.setOnSingleClickListener {
            itemClickListener?.onItemClick(model)
        }
    }

    override fun bind(itemModel: GoalItemViewModel) {
        super.bind(itemModel)
        // Both branches set the visibility of both containers, so a holder recycled from the other
        // row kind is fully switched over.
        if (itemModel.otherGoalsAvailable) {
            bindSelectOtherButton(itemModel)
        } else {
            bindGoalItem(itemModel)
        }

    }

    private fun bindGoalItem(itemModel: GoalItemViewModel) {
        itemView.findViewById<FrameLayout>(R.id.buttonWrapper).visibility = View.GONE
        itemView.findViewById<LinearLayout>(R.id.content).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.name).text = model.title
        // The group goal type wins over the survey type. If both are null, the arrow keeps
        // whatever tint it already had.
        val groupGoalType: MyGoalsType? = itemModel.groupGoalType
        if (groupGoalType != null) {
            setArrowColor(groupGoalType.colorRes)
        } else {
            val surveyType: SurveyType? = itemModel.surveyType
            if (surveyType != null) {
                setArrowColor(surveyType.colorRes)
            }
        }
    }

    private fun bindSelectOtherButton(itemModel: GoalItemViewModel) {
        itemView.findViewById<FrameLayout>(R.id.buttonWrapper).visibility = View.VISIBLE
        itemView.findViewById<LinearLayout>(R.id.content).visibility = View.GONE

        // A new listener replaces the old one on every bind. It captures this itemModel, so a tap
        // reports that item's survey type, which may be null.
        itemView.findViewById<Button>(R.id.button).setOnClickListener {
            activeGoalsListener?.onSelectOtherButtonClick(itemModel.surveyType)
        }
        val surveyType = model.surveyType
        // Without a survey type, the wrapper background and button text keep their current
        // colours.
        if (surveyType != null) {
            val color = ContextCompat.getColor(context, surveyType.colorRes)
            itemView.findViewById<FrameLayout>(R.id.buttonWrapper).background.setTintList(ColorStateList.valueOf(color))
            itemView.findViewById<Button>(R.id.button).setTextColor(color)
        }
    }

    private fun setArrowColor(colorRes: Int) {
        // SRC_IN replaces the icon's colour with the resolved colour while keeping its shape.
        itemView.findViewById<ImageView>(R.id.arrowIcon).setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
    }

}
