/*
 * Supplies view holders for calendar event rows, inflating item_calendar_event and handing every
 * holder the same optional click listener; everything else is inherited from BaseListAdapter.
 */
package com.cyvarel.ngbt.android.app.calendar.events.adapter

import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity

class CalendarEventsAdapter(private val itemClickListener: ListItemClickListener<UpcomingEventEntity>?) : BaseListAdapter<UpcomingEventEntity, CalendarEventsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarEventsViewHolder {
        return CalendarEventsViewHolder(
                inflate(parent, R.layout.item_calendar_event),
                itemClickListener)
    }
}
