/*
 * Holds the JSON request body for booking an appointment, written by Jackson. It is either filled
 * from a chosen time slot, package type, communication type and consultant and then completed by
 * create, or prefilled from an existing upcoming event through the secondary constructor. The
 * consultant, communication type and time slot are kept only for building and are left out of the
 * JSON.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.content.Context
import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.network.entity.appointment.CommunicationType
import com.cyvarel.ngbt.android.app.network.entity.appointment.TimeSlotEntity
import java.io.Serializable
import java.util.Date

/**
 * JvmOverloads generates constructor overloads for Java callers; StartDate is written as a string
 * in UTC with a zone offset.
 */
class BookAppointmentBody @JvmOverloads constructor(
    @field:JsonProperty("GroupClassId")
    var groupClassId: Int? = null,
    @field:JsonProperty("Id")
    var individualAppointmentId: Int? = null,
    @field:JsonProperty("PackageOptionType")
    var packageOptionType: AppointmentType? = null,
    @field:JsonProperty("ContactPhoneNumber")
    var phoneNumber: String? = null,
    @field:JsonProperty("ConsultantId")
    var consultantId: String? = null,
    @field:JsonProperty("OtherRoleId")
    var otherRoleId: Int? = null,
    @field:JsonProperty("StartDate")
    @field:JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ", timezone = "UTC", locale = "en_US")
    var startDate: Date? = null,
    @field:JsonProperty("Language")
    var language: Language? = null,
    @get:JsonProperty("Duration")
    var duration: DurationType? = null,
    @get:JsonProperty("IsPhoneCall")
    var phoneCall: Boolean = false,
    @get:JsonIgnore
    var consultant: ConsultantEntity? = null,
    @get:JsonIgnore
    var communicationType: CommunicationType? = null,
    @get:JsonIgnore
    var timeSlotEntity: TimeSlotEntity? = null
) : Serializable {

    constructor(upcomingEventEntity: UpcomingEventEntity) : this() {
        createBookAppointmentEntity(upcomingEventEntity)
    }

    /**
     * Completes this instance in place and returns it; throws IllegalStateException when the time
     * slot, package type or communication type is unset.
     */
    fun create(context: Context): BookAppointmentBody {
        if (timeSlotEntity == null || packageOptionType == null || communicationType == null) {
            throw IllegalStateException(BOOK_APPOINTMENT_BODY_ERROR)
        }

        // Group or support packages take the class id from the slot; every other type clears
        // groupClassId.
        groupClassId = if (packageOptionType?.isGroupOrSupport() == true && (timeSlotEntity != null)) {
            timeSlotEntity?.groupClassId
        } else {
            null
        }

        startDate = timeSlotEntity?.start

        // Choosing the entry equal to ConsultantEntity.getNameALL(context) sends no consultant id.
        consultantId = if (ConsultantEntity.getNameALL(context) != consultant) {
            consultant?.id
        } else null

        phoneCall = communicationType == CommunicationType.PHONE_CALL
        return this
    }

    private fun createBookAppointmentEntity(upcomingEventEntity: UpcomingEventEntity) {
        setAppointmentId(upcomingEventEntity)
        packageOptionType = upcomingEventEntity.appointmentType
        phoneCall = upcomingEventEntity.isPhoneCall
        // A missing phone number is stored as String.EMPTY rather than null.
        phoneNumber = upcomingEventEntity.contactPhoneNumber ?: String.EMPTY
        consultantId = upcomingEventEntity.consultantEntity?.id
        startDate = upcomingEventEntity.startDate
        language = upcomingEventEntity.language
    }

    private fun setAppointmentId(upcomingEventEntity: UpcomingEventEntity) {
        // A missing event id becomes 0; the id goes to groupClassId for group, support or their
        // additional variants, otherwise to individualAppointmentId, so only one of them is set
        // here.
        val id: Int = upcomingEventEntity.id?.toInt() ?: 0
        val index = upcomingEventEntity.appointmentType
        if (index.isGroupOrSupport() || index.isAdditionalGroupOrSupport()) {
            groupClassId = id
        } else individualAppointmentId = id
    }

    companion object {
        private const val BOOK_APPOINTMENT_BODY_ERROR = "Only consultant and phoneNumber can be null"
    }
}
