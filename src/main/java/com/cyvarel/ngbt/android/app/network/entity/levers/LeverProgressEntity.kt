/*
 * Maps one lever's entry in a progress report, pairing its name, order and type with an integer
 * progress value.
 */
package com.cyvarel.ngbt.android.app.network.entity.levers

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key Type fills leverType here, not a property named type.
 */
data class LeverProgressEntity(
        @field:JsonProperty("Name")
        var name: String? = null,
        @field:JsonProperty("Order")
        var order: Int = 0,
        @field:JsonProperty("Progress")
        var progress: Int = 0,
        @field:JsonProperty("Type")
        var leverType: LeverType? = null,
        @get:JsonProperty("IsPrimary")
        var isPrimary: Boolean = false
)
