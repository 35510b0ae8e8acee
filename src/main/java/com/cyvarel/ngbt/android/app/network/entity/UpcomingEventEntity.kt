/*
 * Holds one upcoming appointment or class as read from JSON by Jackson, with wire names set on
 * fields or getters and StartDate parsed from a UTC string pattern; the last three flags are
 * ignored by Jackson and carry screen state only. Derived helpers compute the time left before the
 * start and pick title and consultant role text, using the consultant's own role name when the
 * type counts as an other class. Equality and hashing use only id, so copies that differ in other
 * fields still match in sets and maps.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.content.Context
import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.network.entity.media.FitnessLevelType
import com.cyvarel.ngbt.android.app.utils.FitnessLevelsUiName
import java.io.Serializable
import java.util.Date

data class UpcomingEventEntity(
    @field:JsonProperty("Id") var id: String? = null,
    @field:JsonProperty("PackageOptionType") var appointmentType: AppointmentType = AppointmentType.UNDEFINED,
    @get:JsonProperty("IsPhoneCall") var isPhoneCall: Boolean = false,
    @field:JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ", locale = "en_US", timezone = "UTC")
    @field:JsonProperty("StartDate") var startDate: Date? = null,
    @field:JsonProperty("Status") var status: AppointmentStatusType = AppointmentStatusType.UNDEFINED,
    @field:JsonProperty("Duration") var duration: DurationType = DurationType.UNDEFINED,
    @get:JsonProperty("IsStarted") var isStarted: Boolean = false,
    @get:JsonProperty("IsAvailableToJoin") var isAvailableToJoin: Boolean = false,
    @get:JsonProperty("IsEnded") var isEnded: Boolean = false,
    @field:JsonProperty("IsWaitingForConsultantStart") var isWaitingForConsultantStart: Boolean = false,
    @field:JsonProperty("MinutesForAvailable") var minutesForAvailable: Int = 0,
    @field:JsonProperty("Levels") override var levels: List<FitnessLevelType>? = emptyList(),
    @field:JsonProperty("Topic") var topic: String? = null,
    @get:JsonProperty("IsRegistered") var isRegistered: Boolean = false,
    @field:JsonProperty("ContactPhoneNumber") var contactPhoneNumber: String? = null,
    @field:JsonProperty("ClassAvailableSpots") var classAvailableSpots: Int = 0,
    @field:JsonProperty("RegisteredParticipantsQty") var registeredParticipantsQuantity: Int = 0,
    @field:JsonProperty("PatientName") var patientName: String? = null,
    @field:JsonProperty("PatientId") var patientId: String? = null,
    @field:JsonProperty("ConnectionsCount") var connectionsCount: Int = 0,
    @field:JsonProperty("AttendeesCount") var attendeesCount: Int = 0,
    @field:JsonProperty("Title") var classTitle: String? = null,
    @field:JsonProperty("Consultant") var consultantEntity: ConsultantEntity? = null,
    @field:JsonProperty("Language") var language: Language? = null,
    @get:JsonIgnore var isTimerActive: Boolean = false,
    @get:JsonIgnore var isShowDescription: Boolean = false,
    @get:JsonIgnore var showLanguage: Boolean = false
) : Serializable, FitnessLevelsUiName {
    // Milliseconds from now until startDate; for example, a start 90,000 ms ahead gives 90000. The
    // value turns negative once the start has passed, and it is 0 when there is no start date.
    @get:JsonIgnore
    val timeToStart: Long get() = startDate?.time?.minus(Date().time) ?: 0L

    // Passes the consultant's roleName to getUiName only for other-class types that have a
    // consultant; otherwise the type's plain UI name is used.
    fun getAppointmentTitle(context: Context) =
        if (appointmentType.isOtherClass() && consultantEntity != null) {
            appointmentType.getUiName(context, consultantEntity!!.roleName)
        } else {
            appointmentType.getUiName(context)
        }

    // Falls back to an empty string when there is no consultant or the chosen name is null;
    // other-class types show the raw roleName, and all other types show the consultant role's UI
    // name.
    fun getConsultantRoleName(context: Context): String = if (consultantEntity != null) {
        if (appointmentType.isOtherClass()) {
            consultantEntity!!.roleName ?: String.EMPTY
        } else {
            consultantEntity!!.consultantRole.getUiName(context) ?: String.EMPTY
        }
    } else {
        String.EMPTY
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as UpcomingEventEntity

        // Two entities whose ids are both null count as equal.
        if (id != other.id) return false

        return true
    }

    // Kept in step with equals, so a null id hashes to 0.
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    companion object {
        const val EXTRA_KEY = "UPCOMING_EVENT_ENTITY_EXTRA_KEY"
    }
}
