/*
 * Describes one procedure item read from JSON, with its order, counts and possible answers.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class ProcedureItemEntity
    /**
     * Every parameter has a default, so Kotlin also emits a no-arg constructor, and keys missing
     * from the JSON leave zero, empty text or null.
     */
    constructor(
        @JsonProperty("Id")
        val id: Int = 0,
        @JsonProperty("Name")
        val name : String = "",
        @JsonProperty("Type")
        val type : String? = null,
        @JsonProperty("Order")
        val order : Int = 0,
        @JsonProperty("Count")
        val count : Int? = null,
        @JsonProperty("CompletedAppointmentCount")
        val completedAppointmentCount : Int? = null,
        @JsonProperty("ManualPossibleAnswers")
        val answers : List<ManualPossibleAnswersEntity>? = null
    )
