/*
 * Holds one Myzone workout as read from JSON. Date is parsed by DateJsonDeserializer, and every
 * other field defaults to 0 or null when absent, so a missing value cannot be told apart from a
 * real zero. The class is Serializable so that the whole object can be stored under EXTRA_KEY.
 */
package com.cyvarel.ngbt.android.app.network.entity.myzone

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.cyvarel.ngbt.android.app.utils.json.DateJsonDeserializer

import java.io.Serializable
import java.util.Date

data class MyzoneWorkoutEntity(
        @JsonProperty("Id") val id: Int = 0,
        @JsonProperty("ClientId") val clientId: Int = 0,
        @JsonProperty("Title") val name: String? = null,
        @JsonProperty("Duration") val durationMinutes: Int = 0,
        //MEPs (Myzone Effort Points)
        @JsonProperty("TotalMyzoneEffortPoints") val meps: Int = 0,
        @JsonProperty("AverageEffort") val averageEffort: Int = 0,
        @JsonProperty("CaloriesBurned") val caloriesBurned: Int = 0,
        @JsonProperty("AverageHeartRate") val averageHeartRate: Int = 0,
        @JsonProperty("PeakHeartRate") val peakHeartRate: Int = 0,
        @JsonProperty("Date") @JsonDeserialize(using = DateJsonDeserializer::class) val date: Date? = null
) : Serializable {

        companion object {
                const val EXTRA_KEY = "MY_ZONE_WORKOUT_ENTITY_EXTRA_KEY"

                /**
                 * A value of -1 marks that there are no workouts, which keeps it distinct from a
                 * real total of 0 MEPs; this class never assigns it itself.
                 */
                const val NO_WORKOUTS_MEPS_COUNT = -1
        }
}
