/*
 * Holds one patient's profile as a Jackson-mapped object, with height, weight, dietary notes,
 * procedure and package status, and unread and upcoming counters. Each property binds to a
 * capitalized JSON key. Dates are handled in one of two ways: some use a fixed string pattern in
 * UTC, and others go through the date serializer and deserializer classes. The procedure itself is
 * written and read through the procedure-key converters instead of as a nested object. Because the
 * class implements Serializable, a whole instance can also travel through Java serialization.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.cyvarel.ngbt.android.app.utils.json.DateJsonDeserializer
import com.cyvarel.ngbt.android.app.utils.json.DateJsonSerializer
import com.cyvarel.ngbt.android.app.utils.json.ProcedureKeyJsonDeserializer
import com.cyvarel.ngbt.android.app.utils.json.ProcedureKeyJsonSerializer
import java.io.Serializable
import java.util.Date

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * that Jackson can use. Most properties put their annotations on the backing field. The
 * "is"-prefixed booleans and packageDependsOnProcedureDate put them on the getter, so the getter
 * sets the JSON key. DateOfBirth combines a JsonFormat pattern with a custom deserializer, while
 * ProcedureDate uses only the custom pair. When changing a date field, keep the rule it already
 * follows. isProcedureChanged is ignored on its getter and never leaves the app in JSON. Nullable
 * fields start as null, but totalWeightLoss and the counters start at zero, and
 * dateOfProcedureState starts as UNDEFINED.
 */
data class PatientEntity(
        @field:JsonProperty("Id")
        var id: String? = null,
        @field:JsonProperty("Gender")
        var gender: Gender? = null,
        @field:JsonProperty("PreferredGender")
        var preferredGender: Gender? = null,
        @field:JsonProperty("DateOfBirth")
        @field:JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ", timezone = "UTC", locale = "en_US")
        @field:JsonDeserialize(using = DateJsonDeserializer::class)
        var dateOfBirth: Date? = null,
        @field:JsonProperty("HeightFeet")
        var heightFeet: Double? = null,
        @field:JsonProperty("HeightInches")
        var heightInches: Double? = null,
        @field:JsonProperty("HeightCm")
        var heightCentimeters: Double? = null,
        @field:JsonProperty("StartWeight")
        var startWeight: Double? = null,
        @field:JsonProperty("CurrentWeight")
        var currentWeight: Double? = null,
        @field:JsonProperty("TotalWeightLoss")
        var totalWeightLoss: Double? = 0.0,
        @field:JsonProperty("Allergies")
        var allergies: String? = null,
        @field:JsonProperty("FoodPreferences")
        var foodPreferences: String? = null,
        @field:JsonProperty("ExerciseRestrictions")
        var exerciseRestrictions: String? = null,
        @field:JsonProperty("ProcedureMinDate")
        @field:JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ", timezone = "UTC", locale = "en_US")
        var procedureMinDate: Date? = null,
        @field:JsonProperty("ProcedureDate")
        @field:JsonSerialize(using = DateJsonSerializer::class)
        @field:JsonDeserialize(using = DateJsonDeserializer::class)
        var procedureDate: Date? = null,
        @field:JsonProperty("PackageExpirationDate")
        @field:JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ", timezone = "UTC", locale = "en_US")
        var packageExpirationDate: Date? = null,
        @field:JsonProperty("ProcedureId")
        @field:JsonSerialize(using = ProcedureKeyJsonSerializer::class)
        @field:JsonDeserialize(using = ProcedureKeyJsonDeserializer::class)
        var procedureId: Procedure? = null,
        @field:JsonProperty("UnreadEmailCount")
        var unreadEmailCount: Int = 0,
        @field:JsonProperty("UpcomingAppointmentsCount")
        var upcomingAppointmentsCount: Int = 0,
        @get:JsonProperty("IsProcedureVisible")
        var isProcedureVisible: Boolean = false,
        @get:JsonProperty("IsProcedureEditable")
        var isProcedureEditable: Boolean = false,
        @get:JsonProperty("IsAdminEditedProcedure")
        var isAdminEditedProcedure: Boolean = false,
        @field:JsonProperty("AvailableProcedures")
        var availableProcedureList: List<Procedure>? = null,
        @field:JsonProperty("DateOfProcedureState")
        var dateOfProcedureState: DateOfProcedureStatesType = DateOfProcedureStatesType.UNDEFINED,
        @get:JsonProperty("UploadFitbitWeights")
        var isUploadFitbitWeights: Boolean = false,
        @field:JsonProperty("MeasurementType")
        var measurementUnitType: MeasurementUnitType? = null,
        @field:JsonProperty("Language")
        val language: String? = null,
        @get:JsonProperty("PackageDependsOnProcedureDate")
        val packageDependsOnProcedureDate: Boolean = false,
        @get:JsonProperty("CanRenewPackage")
        var canRenewPackage: Boolean = false,
        @field:JsonProperty("CurrentPackageState")
        var currentPackageState: PackageStateType? = null,
        @get:JsonProperty("IsAutoRenewalPackage")
        var isAutoRenewalPackage: Boolean = false,
        @get:JsonProperty("HideGetMore")
        var isHideGetMore: Boolean = false,
        @get:JsonIgnore
        var isProcedureChanged: Boolean = false
) : Serializable
