/*
 * Request body for saving one fitness activity entry, with each Kotlin property written by Jackson
 * under the capitalized JSON key on its field annotation.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.cyvarel.ngbt.android.app.utils.json.LocalDateJsonSerializer
import java.util.Date

data class SaveActivityBody(
    @field:JsonProperty("Id")
    var id: Int,
    @field:JsonProperty("Date")
    @field:JsonSerialize(using = LocalDateJsonSerializer::class)
    var date: Date,
    @field:JsonProperty("ActivityType")
    var activityType: FitnessActivityType,
    @field:JsonProperty("Minutes")
    var minutes: Int,
    @field:JsonProperty("Intensity")
    var intensity: ActivityIntensity
)
