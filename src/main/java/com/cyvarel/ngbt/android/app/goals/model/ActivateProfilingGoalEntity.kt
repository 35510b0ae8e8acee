/*
 * Request body for activating a goal, serialized by Jackson under the capitalized names given in
 * its annotations.
 */
package com.cyvarel.ngbt.android.app.goals.model

import com.fasterxml.jackson.annotation.JsonProperty

data class ActivateProfilingGoalEntity(@field:JsonProperty("GoalId") val goalId: Int? = null,
                                       @field:JsonProperty("Parameters") val parameters: List<SaveProfilingGoalParameter>? = null)
