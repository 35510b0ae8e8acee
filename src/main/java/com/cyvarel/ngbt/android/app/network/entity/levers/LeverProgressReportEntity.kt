/*
 * Wraps a progress report: the list of per-lever progress entries plus a total score.
 */
package com.cyvarel.ngbt.android.app.network.entity.levers

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * When the keys are absent, Levers defaults to an empty list and totalScore defaults to zero.
 */
data class LeverProgressReportEntity(
        @field:JsonProperty("Levers")
        var levers: List<LeverProgressEntity> = listOf(),
        @field:JsonProperty("TotalScore")
        var totalScore: Int = 0
)
