/*
 * Each call returns a new Calendar set to the current moment.
 */
package com.cyvarel.ngbt.android.app.overview.fertilligence

import java.util.Calendar

internal object FertilligenceOverviewFragmentInitCalendarBarMaxDateTodayClosure : () -> Calendar {
    override fun invoke() = Calendar.getInstance()
}
