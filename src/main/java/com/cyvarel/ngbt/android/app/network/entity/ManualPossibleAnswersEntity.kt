/*
 * Describes one selectable answer of a manual item, with defaults for every field so absent JSON
 * keys still build an object.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The relation-id lists default to empty but are nullable, so readers must handle both empty and
 * null.
 */
data class ManualPossibleAnswersEntity(
    @field:JsonProperty("Id")
    val id: Int = 0,
    @field:JsonProperty("Name")
    val name: String = "",
    @field:JsonProperty("ManualItemId")
    val manualItemId: Int = 0,
    @field:JsonProperty("Order")
    val order: Int = 0,
    @field:JsonProperty("IsChecked")
    val isChecked: Boolean = false,

    @field:JsonProperty("MainAnswerRelationIds")
    val mainAnswerRelationIds: List<Int>? = emptyList(),

    @field:JsonProperty("ConnectedAnswerRelationIds")
    val connectedAnswerRelationIds: List<Int>? = emptyList()
)
