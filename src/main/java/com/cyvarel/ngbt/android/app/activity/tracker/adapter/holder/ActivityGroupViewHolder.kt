/*
 * Renders the header row for one date group in an expandable activity list. Colours are fixed once
 * per holder, while each bind refreshes the expand arrow and a title that joins the formatted date
 * with the group's total minutes.
 */
package com.cyvarel.ngbt.android.app.activity.tracker.adapter.holder

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.activity.tracker.model.ActivityGroupViewModel
import com.cyvarel.ngbt.android.app.base.adapter.expandable.BaseGroupViewHolder
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType

class ActivityGroupViewHolder(itemView: View) : BaseGroupViewHolder<ActivityGroupViewModel>(itemView) {

    /**
     * Formats with the MONTH_DATE pattern; one formatter is created per holder and reused on every
     * bind.
     */
    private val dateFormatter = DateFormatHelper(context, DatePatternType.MONTH_DATE)
    override val arrowColorRes = R.color.caldroid_black

    /**
     * Colours are set here rather than in bind because they are the same for every group, so a
     * recycled holder keeps them.
     */
    init {
        itemView.findViewById<LinearLayout>(R.id.groupLayout).setBackgroundResource(R.color.activity_tracker_group)
        itemView.findViewById<TextView>(R.id.title).setTextColor(ContextCompat.getColor(context, R.color.txt_color1))
    }

    /**
     * bindTitle reads model, so it runs after the base bind call.
     */
    override fun bind(groupItemModel: ActivityGroupViewModel, isExpanded: Boolean) {
        super.bind(groupItemModel, isExpanded)
        bindArrow(isExpanded)
        bindTitle()
    }

    private fun bindTitle() {
        // With no date the title is not touched and keeps its earlier text. Otherwise, for
        // example, totalMinutes 90 fills the activities_duration string, and the title becomes the
        // date, then " / ", then that duration.
        model.date?.let {date->
            val dateStr = dateFormatter.format(date)
            val durationStr = context.getString(R.string.activities_duration, model.totalMinutes)
            itemView.findViewById<TextView>(R.id.title).text = TextUtils.concat(dateStr, SLASH_DIVIDER, durationStr)
        }
    }

    companion object {
        private const val SLASH_DIVIDER = " / "
    }
}
