/*
 * Mutable id and value pair sent inside a save-goal body; both fields start as null.
 */
package com.cyvarel.ngbt.android.app.goals.model

import com.fasterxml.jackson.annotation.JsonProperty

data class SaveProfilingGoalParameter(
    @JsonProperty("Id")
    var id: Int? = null,
    @JsonProperty("Value")
    var value: Int? = null
)
