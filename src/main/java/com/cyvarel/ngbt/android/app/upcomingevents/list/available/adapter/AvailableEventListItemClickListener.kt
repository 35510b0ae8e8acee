package com.cyvarel.ngbt.android.app.upcomingevents.list.available.adapter

import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.upcomingevents.list.adapter.EventListItemClickListener

/**
 * Row action of an available event: register for it, with the row's position.
 */
interface AvailableEventListItemClickListener : EventListItemClickListener {
    fun onRegisterClick(entity: UpcomingEventEntity, position: Int)
}
