/*
 * Holds one user's account and profile settings as they are mapped to and from the server's JSON
 * by Jackson. Most properties bind to capitalized JSON keys through field annotations, while the
 * Boolean properties put the key on their getters instead. State, country and time zone pass
 * through the custom serializer and deserializer pairs named in their annotations, and the
 * registration date travels as a formatted UTC string. The email-changed flag is excluded from
 * JSON, so it lives only on the client. Copies come from Java serialization or from the shallow
 * clone.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.content.Context

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.cyvarel.ngbt.android.app.utils.json.CountryKeyJsonDeserializer
import com.cyvarel.ngbt.android.app.utils.json.CountryKeyJsonSerializer
import com.cyvarel.ngbt.android.app.utils.json.TimeZoneKeyJsonDeserializer
import com.cyvarel.ngbt.android.app.utils.json.TimeZoneKeyJsonSerializer

import java.io.Serializable
import java.util.Date

/**
 * Every constructor parameter has a default, so Jackson and callers can build an empty instance:
 * nullable values start as null, role and scales type start as UNDEFINED, flags start as false and
 * the next registration step starts at 0. The additional languages list starts empty but stays
 * nullable, so JSON may still set it to null.
 */
data class SettingsEntity(

        @field:JsonProperty("Id")
        var id : String? = null,

        @field:JsonProperty("WhiteLabelCompanyId")
        val whiteLabelCompanyId : String? = null,

        @field:JsonProperty("Language")
        var language : Language? = null,

        @field:JsonProperty("AdditionalLanguages")
        var additionalLanguages : List<Language>? = emptyList(),

        @field:JsonProperty("HomePhoneNumber")
        var homePhoneNumber : String? = null,

        @field:JsonProperty("MobilePhoneNumber")
        var mobilePhoneNumber : String? = null,

        @field:JsonProperty("StreetAddress")
        var streetAddress : String? = null,

        @field:JsonProperty("StreetAddress2")
        var streetAddress2 : String? = null,

        @field:JsonProperty("City")
        var city : String? = null,

        @field:JsonProperty("Zipcode")
        var zipCode : String? = null,

        @get:JsonProperty("HomePhoneNumberIsPrimary")
        var isHomePhoneNumberPrimary : Boolean = false,

        @get:JsonProperty("AllowTextMessages")
        var isAllowTextMessages : Boolean = false,

        @get:JsonProperty("UploadFitbitActivites")
        var isUploadFitbitActivities : Boolean = false,


        @field:JsonProperty("FirstName")
        var firstName : String? = null,

        @field:JsonProperty("LastName")
        var lastName : String? = null,

        @field:JsonProperty("FullName")
        var fullName : String? = null,

        @field:JsonProperty("Email")
        var email : String? = null,

        @field:JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ", locale = "en_US", timezone =  "UTC")
        @field:JsonProperty("RegistrationDate")
        var registrationDate: Date? = null,

        @field:JsonProperty("Role")
        var roleType : RoleType = RoleType.UNDEFINED,

        @get:JsonProperty("RegistrationCompleted")
        var isRegistrationCompleted : Boolean = false,

        @get:JsonProperty("IsActive")
        var isActive : Boolean = false,

        @field:JsonProperty("State")
        @field:JsonDeserialize(using = StateEntity.DeserializerById::class)
        @field:JsonSerialize(using = StateEntity.Serializer2Id::class)
        var state : StateEntity? = null,

        @field:JsonProperty("Country")
        @field:JsonDeserialize(using = CountryKeyJsonDeserializer::class)
        @field:JsonSerialize(using = CountryKeyJsonSerializer::class)
        var country : Country? = null,

        @field:JsonProperty("TimeZoneId")
        @field:JsonDeserialize(using = TimeZoneKeyJsonDeserializer::class)
        @field:JsonSerialize(using = TimeZoneKeyJsonSerializer::class)
        var timeZone: TimeZoneEntity? = null,

        @get:JsonProperty("IsConditionsAccepted")
        var isConditionsAccepted : Boolean = false,

        @get:JsonProperty("IsDeleted")
        var isDeleted : Boolean = false,

        @get:JsonProperty("FitBitIsLinked")
        var isFitBitLinked : Boolean = false,

        @get:JsonProperty("IsMyzoneLinked")
        var isMyzoneLinked : Boolean = false,

        @field:JsonProperty("NextRegistrationStep")
    var nextRegistrationStep : Int = 0,

    @field:JsonProperty("WeightUploadType")
    var scalesType : ScalesType = ScalesType.UNDEFINED,

    @field:JsonProperty("MeasurementType")
    var measurementUnitType : MeasurementUnitType? = null,

    @field:JsonProperty("Province")
    var province : String? = null,

    @field:JsonProperty("StepsSource")
    var stepsSource : StepsSourceType? = null,

    @get:JsonProperty("AutoDetectedTimezone")
    var isAutoDetectedTimezone : Boolean = false,

    @field:JsonProperty("FfcClientClub")
    var fitnessClubType: FitnessClubType? = null,

    @get:JsonIgnore
    var isEmailChanged : Boolean = false

) : Cloneable, Serializable {

    // Builds a new list and leaves the stored one unchanged, so callers can show it without
    // reordering the entity.
    fun getSortedAdditionalLanguages(context : Context) : List<Language> {
        // Orders by the text each language's getUiName returns for the given context, using plain
        // case-sensitive string order; for example UI names "Spanish" then "English" come back as
        // "English", "Spanish". A null list gives an empty list instead of null.
        return this.additionalLanguages?.sortedBy { it.getUiName(context) } ?: emptyList()
    }

    // Widens the protected Object.clone to public; this works only because the class implements
    // Cloneable, and it returns Any, so callers must cast.
    public override fun clone(): Any {
        // Object.clone copies the fields shallowly, so the clone shares its languages list, date,
        // state, country and time zone objects with the original; changing one of those shared
        // objects in place is visible through both.
        return super.clone()
    }

}
