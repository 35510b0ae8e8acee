/*
 * Describes one food item with its serving details and nutrition values, added on top of the
 * fields BaseFoodEntity carries. Jackson maps it to JSON, and the parcel constructor and
 * writeToParcel copy it between Android components. The base class reads and writes its own fields
 * first, so both sides must keep one shared order. equals compares the name, serving data,
 * calories and every nutrient, hashCode uses only a subset of those, and getMeasureUnitUiName
 * turns the stored unit string into a display label.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.cyvarel.ngbt.android.app.enums.MeasureUnit
import com.cyvarel.ngbt.android.app.extensions.readBool
import com.cyvarel.ngbt.android.app.extensions.writeBool
import com.cyvarel.ngbt.android.app.utils.json.FlexibleDoubleJsonDeserializer

import java.io.Serializable
import java.util.Objects

@JsonIgnoreProperties("ServingGramWeight")
class FoodEntry : BaseFoodEntity, Serializable {
    /**
     * The annotation sits on the getter so the JSON name applies to this is-prefixed property, and
     * entries count as filled when JSON leaves the field out.
     */
    @get:JsonProperty("NutritionFactsAreFilled")
    var isNutritionFactsAreFilled = true
    @JsonProperty("Brand")
    var brand: String? = null
    @JsonProperty("Serving")
    var serving: Int = 0
    @JsonProperty("ServingSize")
    var servingSize: Double = 0.toDouble()
    @JsonProperty("ServingSizeCustom")
    var servingSizeCustom: String? = null
    @JsonProperty("MeasureUnit")
    var measureUnit: String? = null
    /**
     * Only this nutrient goes through the flexible deserializer, while the others use Jackson's
     * default double handling.
     */
    @JsonProperty("CaloriesFromFat")
    @JsonDeserialize(using = FlexibleDoubleJsonDeserializer::class)
    var caloriesFromFat: Double = 0.toDouble()
    @JsonProperty("TotalFat")
    var totalFat: Double = 0.toDouble()
    @JsonProperty("SaturatedFat")
    var saturatedFat: Double = 0.toDouble()
    @JsonProperty("Cholesterol")
    var cholesterol: Double = 0.toDouble()
    @JsonProperty("Sodium")
    var sodium: Double = 0.toDouble()
    @JsonProperty("TotalCarbohydrates")
    var totalCarbohydrates: Double = 0.toDouble()
    @JsonProperty("DietaryFiber")
    var dietaryFiber: Double = 0.toDouble()
    @JsonProperty("Sugars")
    var sugars: Double = 0.toDouble()
    @JsonProperty("Protein")
    var protein: Double = 0.toDouble()
    @JsonProperty("TransFat")
    var transFat: Double = 0.toDouble()
    @JsonProperty("VitaminA")
    var vitaminA: Double = 0.toDouble()
    @JsonProperty("VitaminC")
    var vitaminC: Double = 0.toDouble()
    @JsonProperty("Calcium")
    var calcium: Double = 0.toDouble()
    @JsonProperty("Iron")
    var iron: Double = 0.toDouble()
    @JsonProperty("ServingGramWeight")
    var servingGramWeight: Double = 0.toDouble()

    constructor()

    /**
     * super(parcel) consumes the base fields first, so each read below lines up with the write at
     * the same position in writeToParcel.
     */
    constructor(parcel: android.os.Parcel) : super(parcel) {
        brand = parcel.readString()
        serving = parcel.readInt()
        servingSize = parcel.readDouble()
        servingSizeCustom = parcel.readString()
        measureUnit = parcel.readString()
        caloriesFromFat = parcel.readDouble()
        totalFat = parcel.readDouble()
        saturatedFat = parcel.readDouble()
        cholesterol = parcel.readDouble()
        sodium = parcel.readDouble()
        totalCarbohydrates = parcel.readDouble()
        dietaryFiber = parcel.readDouble()
        sugars = parcel.readDouble()
        protein = parcel.readDouble()
        transFat = parcel.readDouble()
        vitaminA = parcel.readDouble()
        vitaminC = parcel.readDouble()
        calcium = parcel.readDouble()
        iron = parcel.readDouble()
        servingGramWeight = parcel.readDouble()
        // The flag is read last because it is written last, so a new field has to be added at the
        // same spot on both sides.
        isNutritionFactsAreFilled = parcel.readBool()
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        // Base fields go first to match the order super(parcel) expects when reading.
        super.writeToParcel(dest, flags)
        dest.writeString(brand)
        dest.writeInt(serving)
        dest.writeDouble(servingSize)
        dest.writeString(servingSizeCustom)
        dest.writeString(measureUnit)
        dest.writeDouble(caloriesFromFat)
        dest.writeDouble(totalFat)
        dest.writeDouble(saturatedFat)
        dest.writeDouble(cholesterol)
        dest.writeDouble(sodium)
        dest.writeDouble(totalCarbohydrates)
        dest.writeDouble(dietaryFiber)
        dest.writeDouble(sugars)
        dest.writeDouble(protein)
        dest.writeDouble(transFat)
        dest.writeDouble(vitaminA)
        dest.writeDouble(vitaminC)
        dest.writeDouble(calcium)
        dest.writeDouble(iron)
        dest.writeDouble(servingGramWeight)
        dest.writeBool(isNutritionFactsAreFilled)
    }

    // Falls back to the raw unit string when it can't be parsed or has no UI name
    fun getMeasureUnitUiName(context: Context): String? {
        val unit = MeasureUnit.parse(measureUnit)
        return unit?.getUiName(context) ?: measureUnit
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means a subclass instance never equals a FoodEntry.
        if (other == null || javaClass != other.javaClass) return false
        // The class check above guarantees this cast and the !! are non-null. TextUtils.equals
        // treats two null strings as equal. brand, isNutritionFactsAreFilled and servingGramWeight
        // are left out, so entries that differ only in those fields are equal.
        val entry = other as FoodEntry?
        return TextUtils.equals(foodName, entry!!.foodName) && serving == entry.serving && servingSize == entry.servingSize && TextUtils.equals(servingSizeCustom, entry.servingSizeCustom) && TextUtils.equals(measureUnit, entry.measureUnit) && calories == entry.calories && caloriesFromFat == entry.caloriesFromFat && totalFat == entry.totalFat && saturatedFat == entry.saturatedFat && transFat == entry.transFat && cholesterol == entry.cholesterol && sodium == entry.sodium && totalCarbohydrates == entry.totalCarbohydrates && dietaryFiber == entry.dietaryFiber && sugars == entry.sugars && protein == entry.protein && vitaminA == entry.vitaminA && vitaminC == entry.vitaminC && calcium == entry.calcium && iron == entry.iron
    }

    /**
     * The hash uses only non-double fields that equals also checks, so equal entries land in the
     * same hash bucket.
     */
    override fun hashCode(): Int {
        return Objects.hash(foodName, serving, servingSizeCustom, measureUnit)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild parceled instances.
     */
    companion object CREATOR : Parcelable.Creator<FoodEntry> {
        override fun createFromParcel(parcel: android.os.Parcel): FoodEntry {
            return FoodEntry(parcel)
        }

        override fun newArray(size: Int): Array<FoodEntry?> {
            return arrayOfNulls(size)
        }

        const val EXTRA_KEY = "FOOD_ENTRY_EXTRA_KEY"
        const val FOOD_NAME = "FOOD_NAME"
    }
}
