/*
 * Names the kinds of media tag. Jackson writes each one as the form StringUtils.toCamelCase
 * derives from the constant name, returned by toString.
 */
package com.cyvarel.ngbt.android.app.network.entity.media

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.utils.StringUtils

enum class MediaTagType {
    VISUAL_TAG,
    MEAL_TAG,
    RECIPE_FOLDER,
    FOCUS_TAG_OF_RECIPE,
    FOCUS_TAG_OF_MEAL_PLAN,
    FOCUS_TAG_OF_VIDEO;

    @JsonValue
    override fun toString(): String {
        return StringUtils.toCamelCase(name)
    }
}
