/*
 * Adds the scheduled-row actions to the base event click listener. Only cancel receives the
 * adapter position, because the presenter later removes that row after a successful cancel.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.list.scheduled.adapter

import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.upcomingevents.list.adapter.EventListItemClickListener

interface ScheduledEventListItemClickListener : EventListItemClickListener {
    fun onCancelClick(entity: UpcomingEventEntity, position: Int)
    fun onEditClick(entity: UpcomingEventEntity)
    fun onRescheduleClick(entity: UpcomingEventEntity)
    fun onJoinClick(entity: UpcomingEventEntity)
}
