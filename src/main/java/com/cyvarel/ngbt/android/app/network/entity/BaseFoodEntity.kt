/*
 * Holds a logged food or hydration entry. Jackson maps it from JSON, and it is Parcelable so it
 * can pass between Android components. A non-null fluidEntity marks the entry as hydration, and
 * then getEntityId and getTotalValue read the fluid's data instead of the food's. The parcel
 * constructor and writeToParcel must handle the fields in exactly the same order.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.readBool
import com.cyvarel.ngbt.android.app.extensions.writeBool

open class BaseFoodEntity() : IdEntity(), Parcelable, FavoriteState {

    @JsonProperty("LoggedFoodId")
    var loggedFoodId: String? = null

    @JsonProperty("NutritionixId")
    var nutritionixFoodId: String? = null

    @JsonProperty("FoodId")
    var foodId: Int = 0

    /**
     * Non-null text fields default to EMPTY. The parcel constructor falls back to EMPTY when it
     * reads a null.
     */
    @JsonProperty("FoodName")
    var foodName: String = String.EMPTY

    @JsonProperty("Calories")
    var calories: Double = 0.0

    @JsonProperty("CustomFoodImagePreviewUrl")
    var previewImageUrl: String = String.EMPTY

    @JsonProperty("CustomFoodImageFullUrl")
    var fullImageUrl: String = String.EMPTY

    @JsonProperty("IsCustomFood")
    var isCustomFood: Boolean = false

    /**
     * Being final, this FavoriteState property cannot be overridden by subclasses.
     */
    @JsonProperty("IsFavoriteFood")
    final override var isFavorite: Boolean = false

    @JsonProperty("RecipeFoodImageLink")
    var recipeImageLink: String? = null

    var fluidEntity: FluidEntity? = null

    val isHydration: Boolean
        get() = fluidEntity != null

    /**
     * For example, a fluid with fluidId 7 gives "7", even when loggedFoodId is also set.
     */
    val entityId: String?
        get() = if (isHydration)
            fluidEntity!!.fluidId.toString()
        else
            loggedFoodId

    /**
     * Returns volume for hydration and calories otherwise, so callers must know which unit they
     * are getting.
     */
    val totalValue: Double
        get() = if (isHydration)
            fluidEntity!!.fluidVolume
        else
            calories

    /**
     * The read order mirrors writeToParcel field for field. Moving any single read would hand
     * values to the wrong fields.
     */
    protected constructor(parcel: Parcel) : this() {
        loggedFoodId = parcel.readString()
        nutritionixFoodId = parcel.readString()
        foodId = parcel.readInt()
        foodName = parcel.readString() ?: String.EMPTY
        calories = parcel.readDouble()
        isCustomFood = parcel.readBool()
        isFavorite = parcel.readBool()
        recipeImageLink = parcel.readString()
        previewImageUrl = parcel.readString() ?: String.EMPTY
        fullImageUrl = parcel.readString() ?: String.EMPTY
        // The FluidEntity class loader is passed so the nested Parcelable can be rebuilt.
        fluidEntity = parcel.readParcelable(FluidEntity::class.java.classLoader)

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(loggedFoodId)
        dest.writeString(nutritionixFoodId)
        dest.writeInt(foodId)
        dest.writeString(foodName)
        dest.writeDouble(calories)
        dest.writeBool(isCustomFood)
        dest.writeBool(isFavorite)
        dest.writeString(recipeImageLink)
        dest.writeString(previewImageUrl)
        dest.writeString(fullImageUrl)
        dest.writeParcelable(fluidEntity, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android looks up. It always
     * builds a plain BaseFoodEntity.
     */
    companion object CREATOR : Parcelable.Creator<BaseFoodEntity> {
        override fun createFromParcel(parcel: Parcel) = BaseFoodEntity(parcel)

        override fun newArray(size: Int) = arrayOfNulls<BaseFoodEntity>(size)
    }

}
