/*
 * Answer option with a fixed id and title and a checked state held in an ObservableBoolean, so
 * data-bound views see changes. It is Parcelable and writes its fields in the order its Parcel
 * constructor reads them.
 */
package com.cyvarel.ngbt.android.app.procedure.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import com.cyvarel.ngbt.android.app.extensions.readBool
import com.cyvarel.ngbt.android.app.extensions.writeBool

class ProgressAnswerItem(
        val id: Int,
        val title: String,
        checked: Boolean
) : Parcelable {

    val isChecked = ObservableBoolean(checked)

    /**
     * Reads in the order writeToParcel writes; a null title becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readBool()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        // Writes the current observable value, so a toggle made after construction survives the
        // round trip.
        parcel.writeBool(isChecked.get())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProgressAnswerItem> {
        override fun createFromParcel(parcel: Parcel): ProgressAnswerItem {
            return ProgressAnswerItem(parcel)
        }

        override fun newArray(size: Int): Array<ProgressAnswerItem?> {
            return arrayOfNulls(size)
        }
    }
}
