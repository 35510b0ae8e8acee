/*
 * Holds a total workout count and one optional workout; absent fields default to 0 and null.
 */
package com.cyvarel.ngbt.android.app.network.entity.myzone

import com.fasterxml.jackson.annotation.JsonProperty

data class GetWorkoutResponse(

        @JsonProperty("TotalWorkouts") val totalWorkouts: Int = 0,
        @JsonProperty("Workout") val workout: MyzoneWorkoutEntity? = null
)
