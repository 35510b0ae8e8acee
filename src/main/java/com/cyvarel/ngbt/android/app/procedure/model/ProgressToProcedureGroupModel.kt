/*
 * Expandable list group, built on the expandablerecyclerview library's ExpandableGroup, that adds
 * an observable completion flag. Both constructors let the superclass set the title and items
 * first, then set the flag. Parcelling follows the same order, superclass data then the flag, so
 * writeToParcel and the Parcel constructor must stay in step.
 */
package com.cyvarel.ngbt.android.app.procedure.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import com.cyvarel.ngbt.android.app.extensions.readBool
import com.cyvarel.ngbt.android.app.extensions.writeBool
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class ProgressToProcedureGroupModel: ExpandableGroup<ProgressToProcedureItemModel> {

    /**
     * The observable itself rather than a copy, so callers can both bind to it and change it.
     */
    val isCompleted = ObservableBoolean()

    constructor(parcel: Parcel) : super(parcel) {
        // The superclass has already read its fields from the parcel, so the next value is the
        // flag written last.
        this.isCompleted.set(parcel.readBool())
    }

    constructor(title: String,
                items: List<ProgressToProcedureItemModel>,
                isCompleted: Boolean) : super(title, items) {
        this.isCompleted.set(isCompleted)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeBool(isCompleted.get())
    }

    companion object CREATOR : Parcelable.Creator<ProgressToProcedureGroupModel> {
        override fun createFromParcel(parcel: Parcel): ProgressToProcedureGroupModel {
            return ProgressToProcedureGroupModel(parcel)
        }

        override fun newArray(size: Int): Array<ProgressToProcedureGroupModel?> {
            return arrayOfNulls(size)
        }
    }
}
