package com.cyvarel.ngbt.android.app.calendar.description

import com.cyvarel.ngbt.android.app.base.ProgressView
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.hannesdorfmann.mosby.mvp.MvpView

/**
 * The description of one calendar event: refreshed while shown, and the result of registering.
 */
interface CalendarDescriptionView : MvpView, ProgressView {
    fun setData(entity: UpcomingEventEntity?)

    fun eventRegistrationResult(isSuccess: Boolean)
}
