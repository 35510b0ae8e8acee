/*
 * Lists the selectable genders, each tied to a string resource that getUiName resolves for
 * display.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.content.Context

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.UiName

enum class Gender(private val stringId: Int) : UiName {
    FEMALE(R.string.female),
    MALE(R.string.male),
    OTHER(R.string.other_gender);

    override fun getUiName(context: Context): String {
        return context.getString(stringId)
    }

    /**
     * JSON writes a gender as toCamelCase of its constant name, not as the localized label.
     */
    @JsonValue
    override fun toString(): String {
        return StringUtils.toCamelCase(name)
    }
}
