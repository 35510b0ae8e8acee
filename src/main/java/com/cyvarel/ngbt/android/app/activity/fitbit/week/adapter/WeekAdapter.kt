/*
 * List adapter for weekly activity entries. It inflates item_fitbit_week into a WeekViewHolder
 * whatever the view type, and all binding happens in that holder.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.week.adapter

import android.view.ViewGroup

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.network.entity.WeekActivityEntity

class WeekAdapter : BaseListAdapter<WeekActivityEntity, WeekViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekViewHolder {
        return WeekViewHolder(inflate(parent, R.layout.item_fitbit_week))
    }
}
