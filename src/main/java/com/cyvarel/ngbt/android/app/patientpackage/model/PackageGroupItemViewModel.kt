/*
 * Holds one expandable group of package rows for the list, adding its own type, dates, name and
 * renew flag to the title and children that ExpandableGroup keeps, and carries all of them across
 * a Parcel. Writing and reading must use the same field order, with the superclass's part first.
 */
package com.cyvarel.ngbt.android.app.patientpackage.model

import android.os.Parcel
import android.os.Parcelable
import com.cyvarel.ngbt.android.app.extensions.readBool
import com.cyvarel.ngbt.android.app.extensions.writeBool
import com.cyvarel.ngbt.android.app.patientpackage.adapter.PackageItemType
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class PackageGroupItemViewModel : ExpandableGroup<PackageItemViewModel> {

    var viewType: PackageItemType
    var startDate: String? = null
    var endDate: String? = null
    var name: String? = null
    var isRenew: Boolean = false

    /**
     * Reads in exactly the order writeToParcel writes: the superclass consumes its part first,
     * then the type, the dates, the name and the renew flag.
     */
    constructor(parcel: Parcel) : super(parcel) {
        viewType = PackageItemType.from(parcel.readInt())
        startDate = parcel.readString()
        endDate = parcel.readString()
        name = parcel.readString()
        isRenew = parcel.readBool()
    }

    constructor(viewType: PackageItemType, title: String?) : this(viewType, title, ArrayList())

    /**
     * Only the type is set here; the dates, the name and isRenew keep their defaults until they
     * are assigned.
     */
    constructor(viewType: PackageItemType, title: String?, items: List<PackageItemViewModel>) : super(title, items) {
        this.viewType = viewType
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(viewType.ordinal)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(name)
        parcel.writeBool(isRenew)
    }

    companion object CREATOR : Parcelable.Creator<PackageGroupItemViewModel> {
        override fun createFromParcel(parcel: Parcel): PackageGroupItemViewModel {
            return PackageGroupItemViewModel(parcel)
        }

        override fun newArray(size: Int): Array<PackageGroupItemViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
