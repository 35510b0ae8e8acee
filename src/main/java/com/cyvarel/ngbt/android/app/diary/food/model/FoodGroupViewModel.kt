/*
 * A Parcelable expandable group holding one meal's food items, plus its meal type and total value,
 * so the list can be saved and restored. The extra fields are written after the base group's data
 * and must be read back in that same order.
 */
package com.cyvarel.ngbt.android.app.diary.food.model

import android.os.Parcel
import android.os.Parcelable
import com.cyvarel.ngbt.android.app.enums.MealType
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class FoodGroupViewModel : ExpandableGroup<FoodItemViewModel> {

    var mealType: MealType = MealType.UNDEFINED
    var totalValue: Double = 0.0

    constructor(parcel: Parcel) : super(parcel) {
        // A missing meal name falls back to UNDEFINED, but a name that is not a MealType constant
        // makes valueOf throw.
        mealType = MealType.valueOf(parcel.readString() ?: MealType.UNDEFINED.name)
        totalValue = parcel.readDouble()
    }

    /**
     * The items list is handed to the base group, which supplies the child count that expand()
     * checks.
     */
    constructor(mealType: MealType, totalValue: Double, items: List<FoodItemViewModel>) : super("", items) {
        this.mealType = mealType
        this.totalValue = totalValue
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(mealType.name)
        parcel.writeDouble(totalValue)
    }

    /**
     * Parcel reads use this CREATOR to rebuild groups through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<FoodGroupViewModel> {
        override fun createFromParcel(parcel: Parcel): FoodGroupViewModel {
            return FoodGroupViewModel(parcel)
        }

        override fun newArray(size: Int): Array<FoodGroupViewModel?> {
            return arrayOfNulls(size)
        }
    }

}
