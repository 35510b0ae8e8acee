/*
 * Holds the choices collected across the scheduler steps in one Serializable, mutable data class.
 * Enums default to UNDEFINED, language defaults to English, and every other field starts null.
 * Only constructor properties take part in equals, hashCode and copy.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler.base

import com.cyvarel.ngbt.android.app.network.entity.AppointmentType
import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity
import com.cyvarel.ngbt.android.app.network.entity.Country
import com.cyvarel.ngbt.android.app.network.entity.DurationType
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.network.entity.appointment.ClassType
import com.cyvarel.ngbt.android.app.network.entity.appointment.CommunicationType
import com.cyvarel.ngbt.android.app.network.entity.appointment.TimeSlotEntity
import com.cyvarel.ngbt.android.app.utils.PhoneUtils
import java.io.Serializable
import java.util.Date

data class SchedulerEntityModel(
        var appointmentType: AppointmentType = AppointmentType.UNDEFINED,
        var classType: ClassType = ClassType.UNDEFINED,
        var communicationType: CommunicationType = CommunicationType.UNDEFINED,
        var durationType: DurationType = DurationType.UNDEFINED,
        var consultant: ConsultantEntity? = null,
        var language: Language = Language.English,
        var phoneNumber: String? = null,
        var appointmentId: String? = null,
        var country: Country? = null,
        var dateTime: Long? = null,
        var timeSlot: TimeSlotEntity? = null,
        var otherRoleId: String? = null,
        var bookingDate: Date? = null,
        var requestedDurationTypes: Set<DurationType>? = null
) : Serializable {
    /**
     * Declared in the body, so equals and hashCode ignore it, and copy() returns a model whose tag
     * is null.
     */
    var tag: String? = null
    /**
     * Not stored. It is rebuilt on each read from country and phoneNumber by PhoneUtils.getPhone.
     */
    val phoneNumberWithCode get() = PhoneUtils.getPhone(country, phoneNumber)

    /**
     * Prints one field per line but leaves out appointmentId, bookingDate, requestedDurationTypes
     * and tag. It shows only the consultant's id and the time slot's itemId, and prints "null"
     * when either object is null.
     */
    override fun toString(): String {
        return "\n[appointmentType=$appointmentType \n" +
                "classType=$classType \n" +
                "communicationType=$communicationType \n" +
                "durationType=$durationType \n" +
                "consultantID=${consultant?.id} roleID=$otherRoleId\n" +
                "phoneNumber=$phoneNumber \n" +
                "language=$language \n" +
                "country=$country \n" +
                "dateTime=$dateTime \n" +
                "timeSlot=${timeSlot?.itemId}]"
    }
}
