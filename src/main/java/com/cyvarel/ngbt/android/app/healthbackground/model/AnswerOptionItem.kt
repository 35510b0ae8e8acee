/*
 * Represents one choice for an answer picker. It exposes its id as a string and its own instance
 * as the entity, and parcels its three fields in the same order that it reads them.
 */
package com.cyvarel.ngbt.android.app.healthbackground.model

import android.os.Parcel
import android.os.Parcelable

import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem

class AnswerOptionItem(var id: Int = 0, var sortIndex: Int = 0, var name: String = String.EMPTY) :
        SpinnerItem<AnswerOptionItem>, Parcelable {

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        sortIndex = parcel.readInt()
        // A null name becomes empty.
        name = parcel.readString() ?: String.EMPTY
    }

    override fun getItemId() = id.toString()

    override fun getEntity() = this

    /**
     * The name is what any text rendering of the option shows.
     */
    override fun toString() = name

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(sortIndex)
        parcel.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AnswerOptionItem> {
        override fun createFromParcel(parcel: Parcel): AnswerOptionItem {
            return AnswerOptionItem(parcel)
        }

        override fun newArray(size: Int): Array<AnswerOptionItem?> {
            return arrayOfNulls(size)
        }
    }

}
