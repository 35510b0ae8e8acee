/*
 * Builds the query parameters for the stats request: the start of the given day, which defaults to
 * now, in the API date format, plus a device id.
 */
package com.cyvarel.ngbt.android.app.diary.stats

import android.content.Context

import com.cyvarel.ngbt.android.app.network.ApiConstants
import com.cyvarel.ngbt.android.app.utils.AppUtils
import com.cyvarel.ngbt.android.app.utils.date.DateUtils

import java.text.SimpleDateFormat
import java.util.Calendar

class StatsRequestQueryMap(context: Context, date: Calendar = Calendar.getInstance()) : HashMap<String, Any>() {
    
    companion object {
        const val START_QUERY_PARAMETER = "start"
        const val DEVICE_ID_PARAMETER = "deviceId"
    }

    init {
        val dateFormatter: SimpleDateFormat = ApiConstants.DF
        // Truncating to the start of the day gives the same start value for any time within one
        // day.
        val startOfDay = DateUtils.getStartOfDay(date.time)
        put(START_QUERY_PARAMETER, dateFormatter.format(startOfDay.time))
        put(DEVICE_ID_PARAMETER, AppUtils.generateDeviceUUID(context))
    }
}
