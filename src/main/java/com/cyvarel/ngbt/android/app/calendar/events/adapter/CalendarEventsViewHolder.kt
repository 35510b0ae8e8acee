/*
 * Shows one calendar event row: its start date, its start time split across the time and noon
 * views by DateUtils.setTimeInUi, and the appointment title. Both formatters are built once per
 * holder in init, and bind reuses them for every event the holder shows.
 */
package com.cyvarel.ngbt.android.app.calendar.events.adapter

import android.view.View
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.utils.date.DateUtils

class CalendarEventsViewHolder(itemView: View, itemClickListener: ListItemClickListener<UpcomingEventEntity>?) : BaseListViewHolder<UpcomingEventEntity>(itemView) {

    private val dateFormat: DateFormatHelper
    private val timeFormat: DateFormatHelper

    init {
        // Reads model at click time, so the click reports whichever event is bound then; nothing
        // happens when no listener was given.
        itemView.setOnSingleClickListener { itemClickListener?.onItemClick(model) }

        dateFormat = DateFormatHelper(context, DatePatternType.SHORT_MONTH_DATE)
        timeFormat = DateFormatHelper(context, DatePatternType.TIME)
    }

    override fun bind(itemModel: UpcomingEventEntity) {
        // Runs before the views are filled because the lines below read model rather than
        // itemModel.
        super.bind(itemModel)

        itemView.findViewById<TextView>(R.id.date).text = dateFormat.format(model.startDate)

        val time = timeFormat.format(model.startDate)
        DateUtils.setTimeInUi(
                time,
                itemView.findViewById<TextView>(R.id.time),
                itemView.findViewById(R.id.noon))

        itemView.findViewById<TextView>(R.id.type).text = model.getAppointmentTitle(context)
    }
}
