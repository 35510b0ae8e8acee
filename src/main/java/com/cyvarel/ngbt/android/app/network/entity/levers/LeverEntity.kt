/*
 * Maps one lever's JSON description: its name, type, group, primary flag, and its current and
 * default order.
 */
package com.cyvarel.ngbt.android.app.network.entity.levers

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Order and defaultOrder are nullable and default to null, so a missing key stays null instead of
 * becoming zero.
 */
data class LeverEntity(
        @field:JsonProperty("Name")
        var name: String? = null,
        @field:JsonProperty("Type")
        var type: LeverType? = null,
        @get:JsonProperty("IsPrimary")
        var isPrimary: Boolean = false,
        @field:JsonProperty("Group")
        var group: String? = null,
        @field:JsonProperty("Order")
        var order: Int? = null,
        @field:JsonProperty("DefaultOrder")
        var defaultOrder: Int? = null
)
