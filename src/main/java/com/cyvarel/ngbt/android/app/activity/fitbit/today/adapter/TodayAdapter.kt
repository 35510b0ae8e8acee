/*
 * Picks one of three row layouts for each today activity item based on its activity type.
 * getItemViewType maps a position to a view type constant, and onCreateViewHolder turns that
 * constant into the matching view holder, so the two methods must be changed together when a type
 * is added.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.today.adapter

import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.extensions.inflate

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.activity.fitbit.today.model.FitbitActivityModel
import com.cyvarel.ngbt.android.app.activity.fitbit.today.viewholders.BaseTodayViewHolder
import com.cyvarel.ngbt.android.app.activity.fitbit.today.viewholders.TodayDistanceViewHolder
import com.cyvarel.ngbt.android.app.activity.fitbit.today.viewholders.TodayHeartRateViewHolder
import com.cyvarel.ngbt.android.app.activity.fitbit.today.viewholders.TodayMinutesViewHolder
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.enums.FitbitActivityType

class TodayAdapter : BaseListAdapter<FitbitActivityModel, BaseTodayViewHolder>() {

    companion object {
        const val VIEW_TYPE_TIME = 1
        const val VIEW_TYPE_DISTANCE = 2
        const val VIEW_TYPE_HEART_RATE = 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTodayViewHolder {
        // The minutes and distance holders inflate the same item layout, and only the heart rate
        // holder uses its own layout. Any value that getItemViewType does not return throws here.
        return when (viewType) {
            VIEW_TYPE_TIME -> TodayMinutesViewHolder(parent.inflate(R.layout.item_fitbit_today))
            VIEW_TYPE_DISTANCE -> TodayDistanceViewHolder(parent.inflate(R.layout.item_fitbit_today))
            VIEW_TYPE_HEART_RATE -> TodayHeartRateViewHolder(parent.inflate(R.layout.item_fitbit_today_heart_rate))
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    /**
     * Active and sleep minutes share the time row, resting heart rate gets the heart rate row, and
     * every other type falls to the distance row, including a null type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            FitbitActivityType.ACTIVE_MINUTES, FitbitActivityType.SLEEP_MINUTES -> {
                VIEW_TYPE_TIME
            }
            FitbitActivityType.RESTING_HEART_RATE -> {
                VIEW_TYPE_HEART_RATE
            }
            else -> {
                VIEW_TYPE_DISTANCE
            }
        }
    }
}
