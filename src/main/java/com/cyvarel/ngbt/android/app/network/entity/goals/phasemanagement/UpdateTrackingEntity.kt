/*
 * Carries one tracking update for a date and phase-management goal type, with a yes/no value, the
 * foods logged, or both; LocalDateJsonSerializer writes the date.
 */
package com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.cyvarel.ngbt.android.app.goals.model.PhaseManagementGoalType
import com.cyvarel.ngbt.android.app.utils.json.LocalDateJsonSerializer

import java.util.Date

/**
 * Only value has a default; loggedFoods stays mutable, so edits after construction change equality
 * and hash codes.
 */
data class UpdateTrackingEntity(
        @field:JsonProperty("Date")
        @field:JsonSerialize(using = LocalDateJsonSerializer::class)
        val date: Date?,

        @field:JsonProperty("GoalType")
        val goalType: PhaseManagementGoalType?,

        @field:JsonProperty("Value")
        val value: Boolean? = null,

        @field:JsonProperty("Foods")
        val loggedFoods: MutableList<RecommendedFood>?)
