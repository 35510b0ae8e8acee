/*
 * Always returns null; the Nothing? type allows no other value.
 */
package com.cyvarel.ngbt.android.app.overview.fertilligence

internal object FertilligenceOverviewFragmentInitCalendarBarNoMinDateClosure : () -> Nothing? {
    override fun invoke() = null
}
