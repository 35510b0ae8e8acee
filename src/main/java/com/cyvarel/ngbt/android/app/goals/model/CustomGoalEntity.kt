/*
 * Carries a custom goal's title, statement and parameters for Jackson under capitalised JSON keys;
 * any absent field stays null.
 */
package com.cyvarel.ngbt.android.app.goals.model

import com.fasterxml.jackson.annotation.JsonProperty

data class CustomGoalEntity(
        @JsonProperty("Title")
        val title: String? = null,
        @JsonProperty("Statement")
        val statement: String? = null,
        @JsonProperty("Parameters")
        val parameters: List<SaveProfilingGoalParameter>? = null


)
