/*
 * Models one row inside a package group, chosen by which constructor is used: a package
 * appointment item, a divider for an appointment type, or a row with dates and a name. Each row
 * can be written to a Parcel and rebuilt from one, and the two methods must keep the same field
 * order.
 */
package com.cyvarel.ngbt.android.app.patientpackage.model

import android.os.Parcel
import android.os.Parcelable
import com.cyvarel.ngbt.android.app.extensions.readBool
import com.cyvarel.ngbt.android.app.extensions.writeBool
import com.cyvarel.ngbt.android.app.extensions.writeEnum
import com.cyvarel.ngbt.android.app.network.entity.AppointmentType
import com.cyvarel.ngbt.android.app.network.entity.PackageAppointmentEntity
import com.cyvarel.ngbt.android.app.patientpackage.adapter.PackageItemType

class PackageItemViewModel : Parcelable {

    /**
     * UNDEFINED stays for every row not built as a divider, and it is also the fallback when the
     * parcel holds no type name.
     */
    var appointmentType = AppointmentType.UNDEFINED
    var viewType: PackageItemType
    var startDate: String? = null
    var endDate: String? = null
    var name: String? = null
    var packageAppointmentEntity: PackageAppointmentEntity? = null
    var isExclusive: Boolean = false
    var isAdditional: Boolean = false

    constructor(parcel: Parcel) {
        viewType = PackageItemType.from(parcel.readInt())
        startDate = parcel.readString()
        endDate = parcel.readString()
        name = parcel.readString()
        // The cast is nullable, so a parcel holding a null entity is accepted here; items built without
        // an entity, such as dividers, survive a round trip.
        packageAppointmentEntity = parcel.readValue(PackageAppointmentEntity::class.java.classLoader) as PackageAppointmentEntity?
        isExclusive = parcel.readBool()
        val string = parcel.readString()
        // A null string falls back to UNDEFINED; a non-null string that names no AppointmentType
        // makes valueOf throw IllegalArgumentException.
        appointmentType = string?.let { AppointmentType.valueOf(it) } ?: AppointmentType.UNDEFINED
        isAdditional = parcel.readBool()
    }

    constructor(viewType: PackageItemType) {
        this.viewType = viewType
    }

    /**
     * endDate comes before startDate in this parameter list.
     */
    constructor(viewType: PackageItemType, endDate: String, startDate: String, name: String) : this(viewType) {
        this.startDate = startDate
        this.endDate = endDate
        this.name = name
    }

    constructor(packageAppointmentEntity: PackageAppointmentEntity, isAdditional: Boolean) {
        viewType = PackageItemType.PACKAGE_ITEM
        this.packageAppointmentEntity = packageAppointmentEntity
        this.isAdditional = isAdditional
    }


    /**
     * Divider rows carry only the appointment type; the dates, the name and the entity stay null.
     */
    constructor(appointmentEnum: AppointmentType) {
        viewType = PackageItemType.DIVIDER_ITEM
        appointmentType = appointmentEnum
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The type is stored by ordinal and restored with PackageItemType.from, so the stored int
        // depends on the order in which the enum constants are declared.
        parcel.writeInt(viewType.ordinal)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(name)
        parcel.writeValue(packageAppointmentEntity)
        parcel.writeBool(isExclusive)
        parcel.writeEnum(appointmentType)
        parcel.writeBool(isAdditional)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PackageItemViewModel> {
        override fun createFromParcel(parcel: Parcel): PackageItemViewModel {
            return PackageItemViewModel(parcel)
        }

        override fun newArray(size: Int): Array<PackageItemViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
