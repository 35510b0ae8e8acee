/*
 * Procedure goal progress and short name from JSON. It is Serializable so that
 * OverviewActiveGoalEntity can serialize it when it is set.
 */
package com.cyvarel.ngbt.android.app.network.entity.goals.profiling

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class ProcedureGoalEntity(
        @JsonProperty("Progress") val progress: Int = 0,
        @JsonProperty("ShortName") val name: String? = null
) : Serializable
