/*
 * Fitness levels that work as spinner entries and as JSON values: the UI name comes from each
 * constant's string resource, the spinner id from its position, and the JSON text from toString.
 */
package com.cyvarel.ngbt.android.app.network.entity.media

import android.content.Context

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.UiName
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem

enum class FitnessLevelType(private val stringId: Int) : SpinnerItem<FitnessLevelType>, UiName {

    UNDEFINED(R.string.undefined),
    BEGINNER(R.string.fitness_level_beginner),
    INTERMEDIATE(R.string.fitness_level_intermediate),
    ADVANCED(R.string.fitness_level_advanced),
    ALL(R.string.filter_all);

    override fun getUiName(context: Context): String {
        return context.getString(stringId)
    }

    /**
     * The id is the constant's position, so BEGINNER gives "1" and ALL gives "4"; reordering or
     * inserting constants shifts the ids of the constants after that point.
     */
    override fun getItemId(): String {
        return ordinal.toString()
    }

    /**
     * UNDEFINED keeps the plain enum name "UNDEFINED"; every other level goes through
     * StringUtils.toCamelCase.
     */
    @JsonValue
    override fun toString(): String {
        return if (this != UNDEFINED) {
            StringUtils.toCamelCase(name)
        } else super.toString()
    }

    /**
     * The selected spinner item is the level itself.
     */
    override fun getEntity(): FitnessLevelType {
        return this
    }
}
