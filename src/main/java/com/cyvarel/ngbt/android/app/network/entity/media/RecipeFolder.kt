/*
 * Maps the numeric recipe folder ids from the server onto named folders with localized labels.
 * Other code passes a raw id to getById and then asks the folder for its UI name.
 */
package com.cyvarel.ngbt.android.app.network.entity.media

import android.content.Context
import androidx.annotation.StringRes
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.UiName

/**
 * folderId values run from 14 to 23, and getById matches against them. The ordinal plays no part.
 */
enum class RecipeFolder(private val folderId: Int,
                        @param:StringRes @field:StringRes private val nameRes: Int) : UiName {
    APPETIZERS(14, R.string.recipes_category_appetizers),
    CATEGORY_SALADS(15, R.string.recipes_category_salads),
    MAIN_DISH(16, R.string.recipes_category_main_dish),
    SIDE_DISH(17, R.string.recipes_category_side_dish),
    DESSERTS(18, R.string.recipes_category_desserts),
    SNACKS(19, R.string.recipes_category_snacks),
    DRINKS(20, R.string.recipes_category_drinks),
    TO_GO(21, R.string.recipes_category_to_go),
    MEAL_REPLACEMENTS(22, R.string.recipes_category_meal_replacements),
    MEAL_PLANS(23, R.string.recipes_category_meal_planing);

    /**
     * Resolved through the context, so the label follows the current locale.
     */
    override fun getUiName(context: Context): String = context.getString(nameRes)

    companion object {
        @JvmStatic
        fun getById(id: Int): RecipeFolder? {
            for (folder in RecipeFolder.values()) {
                if (folder.folderId == id) {
                    return folder
                }
            }
            return null
        }
    }
}
