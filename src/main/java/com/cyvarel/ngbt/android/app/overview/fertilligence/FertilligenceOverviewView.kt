/*
 * Contract for the overview screen: a loading, content and error view whose content is lever
 * pages. It also shows progress, takes the shared overview callbacks and has setters for the store
 * button, counters and tip of the day.
 */
package com.cyvarel.ngbt.android.app.overview.fertilligence

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import com.cyvarel.ngbt.android.app.base.ProgressView
import com.cyvarel.ngbt.android.app.network.entity.TipOfTheDayEntity
import com.cyvarel.ngbt.android.app.overview.core.OverviewCoreView
import com.cyvarel.ngbt.android.app.overview.fertilligence.adapter.LeversPageModel

interface FertilligenceOverviewView : MvpLceView<List<LeversPageModel>>, ProgressView, OverviewCoreView {

    fun setStoreVisibility(isVisible: Boolean)
    fun setAppointmentsCount(count: Int)
    fun setUnwatchedMessagesCount(count: Int)
    /**
     * May receive null, passed straight from the response data.
     */
    fun setTipOfTheDay(tipOfTheDay: TipOfTheDayEntity?)
}
