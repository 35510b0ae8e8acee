/*
 * A Parcelable list item pairing a view type with a food entity, so food rows can be saved and
 * restored through a Parcel.
 */
package com.cyvarel.ngbt.android.app.diary.food.model

import android.os.Parcel
import android.os.Parcelable
import com.cyvarel.ngbt.android.app.network.entity.BaseFoodEntity

class FoodItemViewModel(var viewType: Int = 0, var foodEntity: BaseFoodEntity) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes: the view type first, then the entity. A null
     * entity makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(BaseFoodEntity::class.java.classLoader)!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(viewType)
        // The entity is written as a parcelable, so BaseFoodEntity must itself implement
        // Parcelable for the constructor above to read it back.
        parcel.writeParcelable(foodEntity, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FoodItemViewModel> {
        override fun createFromParcel(parcel: Parcel): FoodItemViewModel {
            return FoodItemViewModel(parcel)
        }

        override fun newArray(size: Int): Array<FoodItemViewModel?> {
            return arrayOfNulls(size)
        }
    }

}
