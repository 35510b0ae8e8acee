package com.cyvarel.ngbt.android.app.upcomingevents.reschedule

import com.cyvarel.ngbt.android.app.base.ProgressView
import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.RescheduleCalendarEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.TimeSlotEntity
import com.cyvarel.ngbt.android.app.settings.LanguageSpinnerItem
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

/**
 * The reschedule screen: the free slots of the calendar, the user's choices in its spinners and
 * the result of moving the appointment (null when it failed).
 */
interface RescheduleEventView : MvpLceView<RescheduleCalendarEntity>, ProgressView {
    fun resultOfReschedule(resultEntity: UpcomingEventEntity?)

    fun onLanguageChanged(languageItem: LanguageSpinnerItem)

    fun onConsultantChanged(consultant: ConsultantEntity)

    fun onAvailableTimeChanged(timeSlotEntity: TimeSlotEntity)
}
