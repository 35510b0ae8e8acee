/*
 * Carries the choices and settings returned for the third registration step: the countries,
 * states, procedures and languages to offer, the measurement unit, and the earliest allowed
 * procedure date. It implements Serializable so it can be passed where Java serialization is used;
 * that only works if every element type held in its lists is serializable too.
 */
package com.cyvarel.ngbt.android.app.network.entity.registration

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.network.entity.Country
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.network.entity.MeasurementUnitType
import com.cyvarel.ngbt.android.app.network.entity.Procedure
import com.cyvarel.ngbt.android.app.network.entity.StateEntity
import java.io.Serializable
import java.util.Date

/**
 * procedureMinDate must arrive as a string of year-month-day, a literal T, hours and minutes, then
 * a space and a zone offset, read with the en_US locale and UTC as the default zone, so other
 * shapes fail to parse. Absent lists stay empty and language falls back to English.
 */
data class RegistrationStepThreeEntity(
        @JsonProperty("Countries")
        var countries: List<Country> = emptyList(),           //Countries
        @JsonProperty("AvailableProcedures")
        var procedures: List<Procedure> = emptyList(),        //AvailableProcedures
        @JsonProperty("States")
        var stateList: List<StateEntity> = emptyList(),       //States
        @JsonProperty("ProcedureMinDate")
        @JsonFormat(locale = "en_US", shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ", timezone = "UTC")
        var procedureMinDate: Date? = null,     //ProcedureMinDate
        @JsonProperty("MeasurementType")
        var measurementUnitType: MeasurementUnitType? = null, //MeasurementType
        @JsonProperty("Language")
        val language: Language = Language.English,     //Language
        @JsonProperty("PackageDependsOnProcedureDate")
        var isRequiredProcedureDate: Boolean = false,   //PackageDependsOnProcedureDate
        @JsonProperty("AvailableLanguages")
        var availableLanguages: List<Language> = emptyList()

) : Serializable
