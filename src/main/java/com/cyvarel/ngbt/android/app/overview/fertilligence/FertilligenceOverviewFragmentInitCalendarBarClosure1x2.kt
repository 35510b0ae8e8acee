package com.cyvarel.ngbt.android.app.overview.fertilligence

internal object FertilligenceOverviewFragmentInitCalendarBarClosure1x2 : () -> Nothing? {
    override fun invoke() = null
}
