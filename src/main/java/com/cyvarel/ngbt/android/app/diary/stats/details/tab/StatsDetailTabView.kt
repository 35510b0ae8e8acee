/*
 * A stats detail page that refreshes its date and loads detail data for a given day.
 */
package com.cyvarel.ngbt.android.app.diary.stats.details.tab

import com.hannesdorfmann.mosby.mvp.MvpView
import java.util.Date

interface StatsDetailTabView : MvpView {

    fun updateDate()

    fun loadDetailData(date: Date)
}
