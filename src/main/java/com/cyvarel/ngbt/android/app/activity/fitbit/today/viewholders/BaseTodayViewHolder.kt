package com.cyvarel.ngbt.android.app.activity.fitbit.today.viewholders

import android.view.View
import com.cyvarel.ngbt.android.app.activity.fitbit.today.model.FitbitActivityModel
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder

/** A row of today's Fitbit screen: one activity (time, distance) or the heart-rate chart. */
abstract class BaseTodayViewHolder(itemView: View) : BaseListViewHolder<FitbitActivityModel>(itemView)
