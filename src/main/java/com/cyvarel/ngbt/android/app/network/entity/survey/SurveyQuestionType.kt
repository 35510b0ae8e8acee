/*
 * Lists the kinds of survey question, exchanged in JSON as the StringUtils.toCamelCase form of
 * each constant name.
 */
package com.cyvarel.ngbt.android.app.network.entity.survey

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.utils.StringUtils

enum class SurveyQuestionType {
    CHECKBOX,
    RADIO_BUTTON,
    CALENDAR_TYPE;


    @JsonValue
    override fun toString(): String = StringUtils.toCamelCase(name)
}
