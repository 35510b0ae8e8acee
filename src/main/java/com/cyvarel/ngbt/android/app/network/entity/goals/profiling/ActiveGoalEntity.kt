/*
 * Describes one active goal read from JSON; every field is nullable and defaults to null, so a
 * missing key leaves null.
 */
package com.cyvarel.ngbt.android.app.network.entity.goals.profiling

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.Date

data class ActiveGoalEntity(@field:JsonProperty("GoalId") val goalId: Int? = null,
                            @field:JsonProperty("ClientGoalConfigurationId") val config: String? = null,
                            @field:JsonProperty("Order") val order: Int? = null,
                            @field:JsonProperty("Name") val name: String? = null,
                            @field:JsonFormat(locale = "en_US",
                                    shape = JsonFormat.Shape.STRING,
                                    pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ",
                                    timezone = "UTC")
                            @field:JsonProperty("StartDate") val startDate: Date? = null)
