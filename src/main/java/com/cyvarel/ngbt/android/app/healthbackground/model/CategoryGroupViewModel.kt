/*
 * Groups the answer rows of one titled category for the expandable list. It can be built from a
 * title and a list of rows, or from a parcel through ExpandableGroup.
 */
package com.cyvarel.ngbt.android.app.healthbackground.model

import android.os.Parcel
import android.os.Parcelable

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class CategoryGroupViewModel : ExpandableGroup<AnswerItemViewModel> {
    /**
     * Neither constructor sets this, so every group starts out valid, including one rebuilt from a
     * parcel.
     */
    var isValid = true

    constructor(parcel: Parcel) : super(parcel)

    constructor(title: String?, items: List<AnswerItemViewModel>) : super(title, items)

    companion object CREATOR : Parcelable.Creator<CategoryGroupViewModel> {
        override fun createFromParcel(parcel: Parcel): CategoryGroupViewModel {
            return CategoryGroupViewModel(parcel)
        }

        override fun newArray(size: Int): Array<CategoryGroupViewModel?> {
            return arrayOfNulls(size)
        }
    }

}
