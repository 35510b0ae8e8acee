/*
 * Declares the callbacks that report user changes to class type, duration, communication type and
 * consultant; Step1CreateEventFragment implements them and passes itself to its view holder.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler.step1

import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity
import com.cyvarel.ngbt.android.app.network.entity.DurationType
import com.cyvarel.ngbt.android.app.network.entity.appointment.ClassType
import com.cyvarel.ngbt.android.app.network.entity.appointment.CommunicationType

interface Step1CreateEventView {
    fun onClassTypeChanged(classType: ClassType)
    fun onDurationTypeChanged(durationType: DurationType)
    fun onCommunicationTypeChanged(communicationType: CommunicationType)
    fun onConsultantRoleChanged(consultantEntity: ConsultantEntity)
}
