/*
 * Flags whether to show a survey popup and for which survey; by default there is no id and no
 * popup.
 */
package com.cyvarel.ngbt.android.app.network.entity.survey

import com.fasterxml.jackson.annotation.JsonProperty

data class OfferToTakeSurveyEntity(
    @JsonProperty("SurveyId") var surveyId: Int? = null,
    @JsonProperty("IsShowSurveyPopup") var isShowSurveyPopup: Boolean = false
)
