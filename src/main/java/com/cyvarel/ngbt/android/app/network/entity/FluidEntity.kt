/*
 * Holds one fluid intake record that Jackson maps to and from JSON and that Android can pass
 * between components as a Parcelable. The parcel constructor and writeToParcel must handle the
 * same four values in the same order: id, receipt time as epoch milliseconds, volume, then the
 * unit's constant name.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.cyvarel.ngbt.android.app.enums.HydrationUnitType
import com.cyvarel.ngbt.android.app.utils.json.EmptyTimeOffsetJsonDeserializer
import com.cyvarel.ngbt.android.app.utils.json.EmptyTimeOffsetJsonSerializer

import java.io.Serializable
import java.util.Date

class FluidEntity : Serializable, Parcelable {
    @JsonProperty("MeasureUnit")
    var measureUnit: HydrationUnitType = HydrationUnitType.ML

    @JsonProperty("FluidId")
    var fluidId: Int = 0

    /**
     * Time values go through the custom serializer and deserializer pair in both directions rather
     * than Jackson's default date handling.
     */
    @JsonProperty("ReceiptTime")
    @JsonDeserialize(using = EmptyTimeOffsetJsonDeserializer::class)
    @JsonSerialize(using = EmptyTimeOffsetJsonSerializer::class)
    var receiptTime: Date? = null

    @JsonProperty("FluidVolume")
    var fluidVolume: Double = 0.0

    constructor()

    constructor(parcel: android.os.Parcel) : this() {
        fluidId = parcel.readInt()
        receiptTime = Date(parcel.readLong())
        fluidVolume = parcel.readDouble()
        // A null string falls back to ML, but a name that matches no constant makes valueOf throw.
        measureUnit = HydrationUnitType.valueOf(parcel.readString() ?: HydrationUnitType.ML.name)
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeInt(fluidId)
        // receiptTime must be set before parceling, because a null value throws here.
        dest.writeLong(receiptTime!!.time)
        dest.writeDouble(fluidVolume)
        dest.writeString(measureUnit.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FluidEntity> {
        override fun createFromParcel(parcel: android.os.Parcel): FluidEntity {
            return FluidEntity(parcel)
        }

        override fun newArray(size: Int): Array<FluidEntity?> {
            return arrayOfNulls(size)
        }

        const val EXTRA_KEY = "FLUID_ENTITY_EXTRA_KEY"
    }
}
