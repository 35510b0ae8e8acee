package com.cyvarel.ngbt.android.app.appointment.scheduler.step3

import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.TimeSlotEntity

/**
 * Callbacks from the step 3 view holder when the user picks a consultant or a time.
 */
interface Step3CreateEventView {
    fun onConsultantChanged(consultantEntity: ConsultantEntity)
    fun onAvailableTimeChanged(timeSlotEntity: TimeSlotEntity)
}
