/*
 * Kinds of individual media, each with a string resource for its UI label and a drawable used as
 * its default preview image; Jackson writes them through toString.
 */
package com.cyvarel.ngbt.android.app.network.entity.media

import android.content.Context

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.UiName

enum class IndividualType(private val stringId: Int, val defaultPreviewId: Int) : UiName {
    /**
     * Its preview id is 0, which is not a valid resource id, so UNDEFINED has no default preview.
     */
    UNDEFINED(R.string.undefined, 0),
    INDIVIDUAL_NUTRITION(R.string.filter_individual_nutrition, R.drawable.media_individual_preview_nutrition),
    INDIVIDUAL_FITNESS(R.string.filter_individual_fitness, R.drawable.media_individual_preview_fitness),
    INDIVIDUAL_OTHER(R.string.filter_individual_other, R.drawable.media_individual_preview_other);

    override fun getUiName(context: Context): String {
        return context.getString(stringId)
    }

    /**
     * As in FitnessLevelType, UNDEFINED is written as its raw name and the other values in camel
     * case.
     */
    @JsonValue
    override fun toString(): String {
        return if (this != UNDEFINED) {
            StringUtils.toCamelCase(name)
        } else super.toString()
    }
}
