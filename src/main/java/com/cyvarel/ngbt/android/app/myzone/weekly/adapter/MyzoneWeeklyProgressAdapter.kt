/*
 * Supplies the rows of the weekly progress list. Each view holder wraps an inflated
 * item_my_zone_week_progress layout, while everything else is inherited from BaseListAdapter.
 */
package com.cyvarel.ngbt.android.app.myzone.weekly.adapter

import android.view.ViewGroup

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.network.entity.myzone.WeeklyProgressActivityEntity

class MyzoneWeeklyProgressAdapter : BaseListAdapter<WeeklyProgressActivityEntity, MyzoneWeekProgressViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyzoneWeekProgressViewHolder {
        return MyzoneWeekProgressViewHolder(inflate(parent, R.layout.item_my_zone_week_progress))
    }
}
