/*
 * Jackson-mapped scheduler payload that groups the bookable appointments with the phone number,
 * countries, other consultants and trial availability.
 */
package com.cyvarel.ngbt.android.app.network.entity.appointment

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity
import com.cyvarel.ngbt.android.app.network.entity.Country
import com.cyvarel.ngbt.android.app.network.entity.IdEntity

/**
 * Missing fields fall back to empty or false; only the consultants list is mutable, so holders can
 * change it in place.
 */
data class AppointmentSchedulerEntity(
    @JsonProperty("PrimaryPhoneNumber") var primaryPhoneNumber: String = "",
    @JsonProperty("AvailableAppointments") var availableAppointmentEntities: List<AppointmentEntity> = listOf(),
    @JsonProperty("Countries") var countries: List<Country> = listOf(),
    @JsonProperty("AvailableOtherConsultants") var availableOtherConsultants: MutableList<ConsultantEntity> = mutableListOf(),
    @JsonProperty("IsAvailableDuringTrialPeriod") var isAvailableDuringTrialPeriod: Boolean = false
) : IdEntity()
{

}
