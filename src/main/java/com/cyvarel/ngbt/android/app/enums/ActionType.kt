/*
 * Lists the actions offered for a food entry: edit, delete, and add to the catalog or to one of
 * six meals.
 */
package com.cyvarel.ngbt.android.app.enums

import android.content.Context
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.UiName

enum class ActionType(private val stringId: Int) : UiName {

    EDIT_FOOD_ENTRY(R.string.menu_edit_food_entry),
    EDIT_FOOD_IN_NUTRITION(R.string.menu_edit_in_nutrition_catalog),
    DELETE(R.string.delete),
    ADD_CATALOG(R.string.catalog_only),
    ADD_BREAKFAST(R.string.breakfast),
    ADD_MORNING_SNACKS(R.string.morning_snacks),
    ADD_LUNCH(R.string.lunch),
    ADD_AFTERNOON_SNACKS(R.string.afternoon_snacks),
    ADD_DINNER(R.string.dinner),
    ADD_EVENING_SNACKS(R.string.evening_snacks);

    /**
     * The label is looked up on each call, so it follows the given context's current resources.
     */
    override fun getUiName(context: Context): String {
        return context.getString(stringId)
    }
}
