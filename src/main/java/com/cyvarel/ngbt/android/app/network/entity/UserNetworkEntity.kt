/*
 * Holds one user's profile, role, registration state and feature flags as Jackson reads them from
 * JSON whose keys are capitalized. Each property has a default, so a key missing from the payload
 * leaves that default in place. One helper method combines four subscription-restoration flags
 * into a single check.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.cyvarel.ngbt.android.app.utils.json.DateJsonDeserializer
import java.util.Date

/**
 * Boolean properties carry JsonProperty on the getter because Kotlin names an is-prefixed
 * property's getter isX(), and annotating that getter gives Jackson the JSON name for the whole
 * property. Other properties carry it on the backing field. Every Boolean defaults to false except
 * isScheduleNewAppointmentEnabled, which stays true when its key is absent. Role falls back to
 * RoleType.UNDEFINED. registrationDate is parsed by DateJsonDeserializer. Its format pattern
 * expects date, hours and minutes, then a space and a zone offset, with UTC as the format's time
 * zone. messagesAccesses is read-only and its elements are untyped Any.
 */
data class UserNetworkEntity(
    @field:JsonProperty("Id") var id: String? = null,
    @get:JsonProperty("CalendarVisible") var isCalendarVisible: Boolean = false,
    @get:JsonProperty("FitbitLinked") var isFitbitLinked: Boolean = false,
    @get:JsonProperty("FitbitActivityUpload") var isFitbitActivityUpload: Boolean = false,
    @get:JsonProperty("UpcomingAppointmentSectionAvailable") var isUpcomingAppointmentSectionAvailable: Boolean = false,
    @get:JsonProperty("FitnessGroupClassesExists") var isFitnessGroupClassesExist: Boolean = false,
    @get:JsonProperty("NutritionGroupClassesExists") var isNutritionGroupClassesExist: Boolean = false,
    @get:JsonProperty("HasAccessToMessages") var isHasAccessToMessages: Boolean = false,
    @get:JsonProperty("VideoLibraryVisible") var isVideoLibraryVisible: Boolean = false,
    @get:JsonProperty("VideoLibraryEnabled") var isVideoLibraryEnabled: Boolean = false,
    @get:JsonProperty("VideoLibraryFitnessAppointmentEnabled") var isVideoLibraryFitnessAppointEnable: Boolean = false,
    @get:JsonProperty("VideoLibraryNutritionistAppointmentEnabled") var isVideoLibraryNutritionistAppointmentEnabled: Boolean = false,
    @field:JsonProperty("FirstName") var firstName: String? = null,
    @field:JsonProperty("LastName") var lastName: String? = null,
    @field:JsonProperty("FullName") var fullName: String? = null,
    @field:JsonProperty("Email") var email: String? = null,
    @field:JsonProperty("RegistrationDate") @field:JsonDeserialize(using = DateJsonDeserializer::class)
    @field:JsonFormat(
        shape = JsonFormat.Shape.STRING,
        pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ",
        locale = "en_US",
        timezone = "UTC"
    ) var registrationDate: Date? = null,
    @field:JsonProperty("TimeZoneId") var timeZoneId: String? = null,
    @field:JsonProperty("Role") var role: RoleType = RoleType.UNDEFINED,
    @get:JsonProperty("RegistrationCompleted") var isRegistrationCompleted: Boolean = false,
    @field:JsonProperty("NextRegistrationStep") var nextRegistrationStep: Int = 0,
    @get:JsonProperty("IsActive") var isActive: Boolean = false,
    @field:JsonProperty("MessagesAccesses") val messagesAccesses: List<Any>? = null,
    @get:JsonProperty("IsConditionsAccepted") var isConditionsAccepted: Boolean = false,
    @get:JsonProperty("IsDeleted") var isDeleted: Boolean = false,
    @get:JsonProperty("IsVideoLibraryMyAppointmentsVisible") var isMediaLibraryMyAppointmentsVisible: Boolean = false,
    @get:JsonProperty("IsVideoLibraryMyAppointmentsFilterVisible") var isMediaLibraryMyAppointmentsFilterVisible: Boolean = false,
    @get:JsonProperty("IsNeedToBeRedirectToEatingHabbits") var isNeedToRedirectToHealthBackground: Boolean = false,
    @get:JsonProperty("IsChaiseWeeklyReminderShouldBeShown") var isShowWeeklyChaisePopupReminder: Boolean = false,
    @field:JsonProperty("SupportEmail") var supportEmail: String? = null,
    @get:JsonProperty("InformWithSubscriptionRestoredWhenTrialNotExpired") var isSubscriptionRestoredWhenTrialNotExpired: Boolean = false,
    @get:JsonProperty("InformWithSubscriptionRestoredWhenTrialExpired") var isSubscriptionRestoredWhenTrialExpired: Boolean = false,
    @get:JsonProperty("InformWithRecurringSubscriptionRestoredWhenPeriodExpired") var isRecurringSubscriptionRestoredWhenTrialExpired: Boolean = false,
    @get:JsonProperty("InformWithRecurringSubscriptionRestoredWhenPeriodNotExpired") var isRecurringSubscriptionRestoredWhenTrialNotExpired: Boolean = false,
    @get:JsonProperty("ScheduleNewAppointmentIsEnabled") var isScheduleNewAppointmentEnabled: Boolean = true
) {

    // Returns true when any one of the four restoration flags is set, and false only when all four
    // are false. Jackson would treat a boolean isX() method as a property getter. JsonIgnore stops
    // this derived value from being written out as an extra JSON field.
    @JsonIgnore
    fun isNeedInformAboutRestorationSubscription(): Boolean =
        isSubscriptionRestoredWhenTrialExpired || isSubscriptionRestoredWhenTrialNotExpired || isRecurringSubscriptionRestoredWhenTrialExpired || isRecurringSubscriptionRestoredWhenTrialNotExpired
}
