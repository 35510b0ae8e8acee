/*
 * Today activity entry that keeps the type, value and goal from TodayActivityEntity and adds the
 * heart rate chart points drawn for that row.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.today.model

import com.cyvarel.ngbt.android.app.enums.FitbitActivityType
import com.cyvarel.ngbt.android.app.network.entity.TodayActivityEntity

open class FitbitActivityModel(type: FitbitActivityType?,
                               value: Float,
                               goal: Float,
                               val heartRateList: List<HearteRateChartModel>) : TodayActivityEntity(type, value, goal)
