/*
 * Builds each scheduled row from item_scheduled_upcoming_event. The inherited click listener is
 * passed to every view holder, so clicks reach the listener given to the constructor. The viewType
 * argument is not used, so all rows share one layout.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.list.scheduled.adapter

import android.view.ViewGroup

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.inflate
import com.cyvarel.ngbt.android.app.upcomingevents.list.adapter.BaseEventsListAdapter

class ScheduledEventsListAdapter(itemClickListener: ScheduledEventListItemClickListener) :
    BaseEventsListAdapter<ScheduledEventsViewHolder, ScheduledEventListItemClickListener>(itemClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduledEventsViewHolder {
        val view = parent.inflate(R.layout.item_scheduled_upcoming_event)
        return ScheduledEventsViewHolder(view, itemClickListener)
    }

}
