/*
 * Creates rows for the available-events list. Each row is inflated from its own item layout and
 * gets the click listener held by the base adapter, which handles all other adapter work.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.list.available.adapter

import android.view.ViewGroup

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.inflate
import com.cyvarel.ngbt.android.app.upcomingevents.list.adapter.BaseEventsListAdapter

class AvailableEventsListAdapter(itemClickListener: AvailableEventListItemClickListener) : BaseEventsListAdapter<AvailableEventViewHolder, AvailableEventListItemClickListener>(itemClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvailableEventViewHolder {
        val view = parent.inflate(R.layout.item_available_upcoming_class)
        return AvailableEventViewHolder(view, itemClickListener)
    }
}
