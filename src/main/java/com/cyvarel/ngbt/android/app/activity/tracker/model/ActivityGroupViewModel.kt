/*
 * Groups the activity items of one date for an expandable list, using an empty group title. It
 * adds up the items' minutes, and writes the date to the Parcel after the base class's own data.
 */
package com.cyvarel.ngbt.android.app.activity.tracker.model

import android.os.Parcel
import android.os.Parcelable

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

import java.util.Date

class ActivityGroupViewModel : ExpandableGroup<ActivityItemViewModel> {

    var date: Date? = null

    val totalMinutes: Int
        get() {
            var minutes = 0
            // The sum is recomputed on every read; null or empty items give 0, and items of 30 and
            // 15 minutes give 45.
            items?.forEach {
                minutes += it.minutes
            }
            return minutes
        }

    constructor(date: Date, items: List<ActivityItemViewModel>) : super("", items) {
        this.date = date
    }

    constructor(parcel: Parcel) : super(parcel) {
        val time = parcel.readLong()
        // Read after super(parcel) to mirror writeToParcel; a negative value, which is how a null
        // date is written, restores null.
        this.date = if (time >= 0) Date(time) else null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // -1 marks a missing date
        val time = date?.time ?: -1L
        parcel.writeLong(time)
    }

    companion object CREATOR : Parcelable.Creator<ActivityGroupViewModel> {
        override fun createFromParcel(parcel: Parcel): ActivityGroupViewModel {
            return ActivityGroupViewModel(parcel)
        }

        override fun newArray(size: Int): Array<ActivityGroupViewModel?> {
            return arrayOfNulls(size)
        }
    }

}
