/*
 * Child row of a procedure group, with a view type that selects its kind, progress counts and
 * answer options. Parcelling writes four ints and then the answer list, and the Parcel constructor
 * reads them back in exactly that order.
 */
package com.cyvarel.ngbt.android.app.procedure.model

import android.os.Parcel
import android.os.Parcelable

data class ProgressToProcedureItemModel(
        val viewType: Int, // Progress = 3, Manual with items = 4
        val id: Int,
        val progress: Int = 0,
        val progressMax: Int = 0,
        val answerItems: List<ProgressAnswerItem> = emptyList()
) : Parcelable {
    /**
     * A null answer list from the parcel becomes empty, matching the constructor default.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.createTypedArrayList(ProgressAnswerItem.CREATOR) ?: emptyList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(viewType)
        parcel.writeInt(id)
        parcel.writeInt(progress)
        parcel.writeInt(progressMax)
        // Each answer is written through its own writeToParcel, so its current checked state
        // travels with it.
        parcel.writeTypedList(answerItems)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProgressToProcedureItemModel> {
        override fun createFromParcel(parcel: Parcel): ProgressToProcedureItemModel {
            return ProgressToProcedureItemModel(parcel)
        }

        override fun newArray(size: Int): Array<ProgressToProcedureItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
