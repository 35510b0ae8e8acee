/*
 * Describes one appointment option inside a package, read from JSON by Jackson and passed between
 * Android components as a Parcelable. The availability and role checks are derived from the parsed
 * fields. packageType is never read from JSON, so it stays PACKAGE unless other code sets it. The
 * Parcel constructor reads values in exactly the order writeToParcel writes them, so both sides
 * must change together.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.extensions.readBool
import com.cyvarel.ngbt.android.app.extensions.writeBool
import com.cyvarel.ngbt.android.app.extensions.writeEnum
import com.cyvarel.ngbt.android.app.network.entity.AppointmentUnavailableType.UNDEFINED
import com.cyvarel.ngbt.android.app.network.entity.appointment.PackageType
import com.cyvarel.ngbt.android.app.network.entity.appointment.PackageType.PACKAGE

/**
 * The defaults let Jackson build an instance when keys are missing, and PackageOptionType is
 * declared optional, falling back to AppointmentType.UNDEFINED.
 */
data class PackageAppointmentEntity(

        @JsonProperty("Id")
        var id: String? = null,
        @get:JsonProperty("IsUnlimited")
        var isUnlimited: Boolean = false,
        @get:JsonProperty("IsAvailable")
        var isAvailable: Boolean = false,
        @JsonProperty("UnavailableType")
        var unavailableType: AppointmentUnavailableType? = UNDEFINED,
        @JsonProperty("PackageOptionType", required = false)
        var appointmentType: AppointmentType = AppointmentType.UNDEFINED,
        @JsonProperty("ProcedureDurationInMinutes")
        var durationType: DurationType = DurationType.UNDEFINED,
        @JsonProperty("VisitsPerPeriod")
        var visitsPerPeriod: Int = 0,
        @JsonProperty("VisitsLeft")
        var visitsLeft: Int = 0,
        @JsonProperty("RecurrencePeriodInWeeks")
        var recurrencePeriodInWeeks: Int = 0,
        @JsonProperty("OtherConsultantsRoles")
        var consultantRolesList: List<String>? = null,
        @JsonIgnore
        var packageType: PackageType = PACKAGE

) : Parcelable {

        /**
         * Marked ignored so Jackson does not treat this is-prefixed boolean method as an extra
         * JSON property.
         */
        @JsonIgnore
        fun isAvailableByType(): Boolean {
                // A null or UNDEFINED reason counts as no reason. isAvailable true with UNDEFINED
                // gives true, while any other unavailable type gives false even when isAvailable
                // is true.
                return isAvailable && (unavailableType == null || unavailableType == UNDEFINED)
        }

        fun isMultipleRoles(): Boolean {
                // A null list or a one-entry list gives false; two or more roles give true.
                return consultantRolesList != null && consultantRolesList!!.size > 1
        }

        /*************************************************************************************************************************
         *****************************                 Parcelable implementation                    *******************************
        **************************************************************************************************************************/

        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readBool(),
                parcel.readBool(),
                parcel.readString()?.let { AppointmentUnavailableType.valueOf(it) } ?: UNDEFINED,
                parcel.readString()?.let { AppointmentType.valueOf(it) } ?: AppointmentType.UNDEFINED,
                parcel.readString()?.let { DurationType.valueOf(it) } ?: DurationType.UNDEFINED,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.readString()?.let { PackageType.valueOf(it) } ?: PACKAGE) {
        }

        /**
         * Write order is id, two booleans, three enums, three ints, the role list, then
         * packageType. A mismatch with the constructor shifts every later read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeBool(isUnlimited)
                parcel.writeBool(isAvailable)
                parcel.writeEnum(unavailableType)
                parcel.writeEnum(appointmentType)
                parcel.writeEnum(durationType)
                parcel.writeInt(visitsPerPeriod)
                parcel.writeInt(visitsLeft)
                parcel.writeInt(recurrencePeriodInWeeks)
                // A null list is written so that createStringArrayList in the constructor reads it
                // back as null.
                parcel.writeStringList(consultantRolesList)
                // The constructor reads this slot as a name for PackageType.valueOf and falls back
                // to PACKAGE only when the string is null.
                parcel.writeEnum(packageType)
        }

        override fun describeContents(): Int {
                return 0
        }

        /**
         * Named CREATOR so the companion compiles to the static CREATOR field Android looks up
         * when unparceling.
         */
        companion object CREATOR : Parcelable.Creator<PackageAppointmentEntity> {
                override fun createFromParcel(parcel: Parcel): PackageAppointmentEntity {
                        return PackageAppointmentEntity(parcel)
                }

                override fun newArray(size: Int): Array<PackageAppointmentEntity?> {
                        return arrayOfNulls(size)
                }
        }
}
