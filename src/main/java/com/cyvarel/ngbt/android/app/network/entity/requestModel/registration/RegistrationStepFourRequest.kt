/*
 * Carries the fourth registration step's form data (address, phones, birth and procedure dates,
 * body measurements, gender, languages and club) as one mutable object that Jackson turns into a
 * JSON request body. Each Kotlin property is mapped to a JSON key through a Jackson annotation, so
 * renaming a property does not change the wire format. Date fields get their own format and
 * converter annotations, while the remaining values go through Jackson's default handling.
 * Implementing Serializable lets the object be stored in a Bundle or Intent between screens as the
 * user fills it in.
 */
package com.cyvarel.ngbt.android.app.network.entity.requestModel.registration

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.cyvarel.ngbt.android.app.network.entity.FitnessClubType
import com.cyvarel.ngbt.android.app.network.entity.Gender
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.network.entity.ScalesType
import com.cyvarel.ngbt.android.app.utils.json.DateJsonDeserializer
import com.cyvarel.ngbt.android.app.utils.json.LocalDateJsonSerializer
import java.io.Serializable
import java.util.Date

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor for
 * Jackson and callers can set fields one by one. The Boolean properties put JsonProperty on the
 * getter rather than the field, because their "is" names produce getters that Jackson would
 * otherwise expose under a different key. dateOfBirth is written as a string in UTC using the
 * JsonFormat pattern and read back through DateJsonDeserializer. procedureDate is written only
 * through LocalDateJsonSerializer. weight, the flags and additionalLanguages default to 0.0, false
 * and an empty list, so they are never null in the request.
 */
data class RegistrationStepFourRequest(@field:JsonProperty("StreetAddress")
                                       var streetAddress: String? = null,
                                       @field:JsonProperty("streetAddress2")
                                       var streetAddress2: String? = null,
                                       @field:JsonProperty("Country")
                                       var country: String? = null,
                                       @field:JsonProperty("State")
                                       var state: String? = null,
                                       @field:JsonProperty("Province")
                                       var province: String? = null,
                                       @field:JsonProperty("City")
                                       var city: String? = null,
                                       @field:JsonProperty("Zipcode")
                                       var zipcode: String? = null,
                                       @field:JsonProperty("HomePhoneNumber")
                                       var homePhoneNumber: String? = null,
                                       @field:JsonProperty("MobilePhoneNumber")
                                       var mobilePhoneNumber: String? = null,
                                       @get:JsonProperty("HomePhoneNumberIsPrimary")
                                       var isHomePhoneNumberPrimary: Boolean = false,
                                       @get:JsonProperty("AllowTextMessages")
                                       var isAllowTextMessages: Boolean = false,
                                       @field:JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ", locale = "en_US", timezone = "UTC")
                                       @field:JsonProperty("DateOfBirth")
                                       @field:JsonDeserialize(using = DateJsonDeserializer::class)
                                       var dateOfBirth: Date? = null,
                                       @field:JsonProperty("ProcedureId")
                                       var procedureId: String? = null,
                                       @field:JsonProperty("DateOfProcedure")
                                       @field:JsonSerialize(using = LocalDateJsonSerializer::class)
                                       var procedureDate: Date? = null,
                                       @get:JsonProperty("UploadFitbitActivites")
                                       var isUploadFitbitActivites: Boolean = false,

                                       @field:JsonProperty("WeightUploadType")
                                       var scalesType: ScalesType? = null,
                                       @field:JsonProperty("HeightCm")
                                       var heightCentimeters: String? = null,
                                       @field:JsonProperty("HeightFeet")
                                       var heightFeet: String? = null,
                                       @field:JsonProperty("HeightInches")
                                       var heightInches: String? = null,
                                       @field:JsonProperty("Weight")
                                       var weight: Double = 0.0,

                                       @field:JsonProperty("Gender")
                                       var gender: Gender? = null,
                                       @field:JsonProperty("PreferredGender")
                                       var preferredGender: Gender? = null,
                                       @field:JsonProperty("MainLanguage")
                                       var mainLanguage: Language? = null,
                                       @field:JsonProperty("AdditionalLanguages")
                                       var additionalLanguages: List<Language> = listOf(),

                                       @field:JsonProperty("FfcClientClub")
                                       var fitnessClubType: FitnessClubType? = null
) : Serializable
