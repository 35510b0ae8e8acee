/*
 * Defines meal categories with localized labels, plus helpers that list the food meals and look up
 * a type by name.
 */
package com.cyvarel.ngbt.android.app.enums

import android.content.Context
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.UiName

/**
 * Types of meals.
 *
 */
enum class MealType(private val stringId: Int) : UiName {
    UNDEFINED(R.string.undefined),
    BREAKFAST(R.string.breakfast),
    MORNINGSNACKS(R.string.morning_snacks),
    LUNCH(R.string.lunch),
    AFTERNOONSNACKS(R.string.afternoon_snacks),
    DINNER(R.string.dinner),
    EVENINGSNACKS(R.string.evening_snacks),
    HYDRATION(R.string.hydration);

    override fun getUiName(context: Context): String = context.getString(stringId)

    companion object {
        const val EXTRA_KEY = "MEAL_TYPE_EXTRA_KEY"

        @JvmStatic
        fun getFoodMealTypes(): List<MealType> = listOf(
            BREAKFAST, MORNINGSNACKS, LUNCH, AFTERNOONSNACKS, DINNER, EVENINGSNACKS)

        @JvmStatic
        fun getByName(name: String?): MealType? {
            if (name != null) {
                return MealType.values().find { it.name.equals(name, ignoreCase = true) }
            }
            return null
        }
    }
}
