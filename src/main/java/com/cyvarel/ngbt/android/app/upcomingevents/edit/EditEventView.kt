package com.cyvarel.ngbt.android.app.upcomingevents.edit

import com.cyvarel.ngbt.android.app.base.ProgressView
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.hannesdorfmann.mosby.mvp.MvpView

/**
 * The edit screen of a scheduled appointment: video or phone, the phone number, reschedule.
 */
interface EditEventView : MvpView, ProgressView {
    /** Validates the phone field and writes it into the entity; false when it is not valid. */
    fun prepareEventEntityPhone(eventEntity: UpcomingEventEntity): Boolean

    fun navigateToRescheduleEvent(eventEntity: UpcomingEventEntity)

    fun handleVideoPhoneButtonsVisibility(isPhoneCall: Boolean)

    fun handlePhoneFieldVisibility(isPhoneCall: Boolean)

    fun editSuccessful(editedEntity: UpcomingEventEntity)

    fun editFailed()
}
