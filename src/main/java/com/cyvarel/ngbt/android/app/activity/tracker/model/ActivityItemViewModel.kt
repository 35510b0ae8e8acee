/*
 * Holds one logged fitness activity (id, type, intensity, minutes, date) and makes it both
 * Parcelable and Serializable; the Serializable form is what the edit intent's bundle carries.
 * writeToParcel and the Parcel constructor must keep the same field order: id, type name,
 * intensity name, minutes, then date millis.
 */
package com.cyvarel.ngbt.android.app.activity.tracker.model

import android.os.Parcel
import android.os.Parcelable

import com.cyvarel.ngbt.android.app.network.entity.ActivityIntensity
import com.cyvarel.ngbt.android.app.network.entity.FitnessActivityType

import java.io.Serializable
import java.util.Date

class ActivityItemViewModel(
        var id: Int,
        var activityType: FitnessActivityType,
        var intensity: ActivityIntensity,
        var minutes: Int,
        var date: Date) : Parcelable, Serializable {

    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            FitnessActivityType.valueOf(parcel.readString() ?: FitnessActivityType.UNDEFINED.name),
            ActivityIntensity.valueOf(parcel.readString() ?: ActivityIntensity.MEDIUM.name),
            parcel.readInt(),
            Date(parcel.readLong())) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(activityType.name)
        parcel.writeString(intensity.name)
        parcel.writeInt(minutes)
        // Epoch milliseconds, which the Parcel constructor turns back into a Date.
        parcel.writeLong(date.time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivityItemViewModel> {
        override fun createFromParcel(parcel: Parcel): ActivityItemViewModel {
            return ActivityItemViewModel(parcel)
        }

        override fun newArray(size: Int): Array<ActivityItemViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
