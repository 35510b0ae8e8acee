/*
 * List adapter for the all-levers screen that inflates item_lever_tracking for every row and gives
 * each view holder the same optional click listener. Binding and item storage come from
 * BaseListAdapter.
 */
package com.cyvarel.ngbt.android.app.levers.tracking.all.adapter

import android.view.ViewGroup

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverTrackingEntity

class AllLeversTrackingAdapter(
    private val itemClickListener: AllLeversTrackingItemClickListener?
) : BaseListAdapter<LeverTrackingEntity, AllLeversTrackingItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllLeversTrackingItemViewHolder {
        val view = inflate(parent, R.layout.item_lever_tracking)
        return AllLeversTrackingItemViewHolder(view, itemClickListener)
    }

}
