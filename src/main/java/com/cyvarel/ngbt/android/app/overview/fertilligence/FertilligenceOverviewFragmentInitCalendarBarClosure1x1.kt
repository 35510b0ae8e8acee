package com.cyvarel.ngbt.android.app.overview.fertilligence

import java.util.Calendar

internal object FertilligenceOverviewFragmentInitCalendarBarClosure1x1 : () -> Calendar {
    override fun invoke() = Calendar.getInstance()
}
