/*
 * Jackson-mapped description of one bookable appointment offer: its type, duration, package kind,
 * earliest bookable time and the other consultants' ids. Every property has a default, so fields
 * missing from the payload stay UNDEFINED, empty, or set to the moment of construction for the
 * date. The date is read as a UTC string with a numeric zone offset.
 */
package com.cyvarel.ngbt.android.app.network.entity.appointment

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.cyvarel.ngbt.android.app.network.entity.AppointmentType
import com.cyvarel.ngbt.android.app.network.entity.DurationType
import com.cyvarel.ngbt.android.app.network.entity.IdEntity
import java.util.Date

data class AppointmentEntity(
    @JsonProperty("Type") var appointmentType: AppointmentType = AppointmentType.UNDEFINED,
    @JsonProperty("Duration") var duration: DurationType = DurationType.UNDEFINED,
    @JsonProperty("IsAdditional") @JsonDeserialize(using=DeserializerAdditional::class) var packageType: PackageType = PackageType.UNDEFINED,
    @JsonProperty("FirstBookableDate") @JsonFormat(timezone = "UTC", shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ", locale = "en_US") var firstBookableDate: Date = Date(),
    @JsonProperty("OtherConsultantsIds") var otherConsultantsIds: List<Int> = listOf()
) : IdEntity()
{
    /**
     * Turns the boolean "IsAdditional" into PackageType, so the JSON never carries a PackageType
     * value directly.
     */
    class DeserializerAdditional : JsonDeserializer<PackageType>()
    {
        override fun deserialize(parser: JsonParser, context: DeserializationContext): PackageType
        {
            // A false value, or one Jackson cannot read as true, gives PACKAGE, so UNDEFINED
            // remains only when the field is absent.
            val isAdditional = parser.valueAsBoolean
            return if(isAdditional) PackageType.ADDITIONAL else PackageType.PACKAGE

        }
    }
}
