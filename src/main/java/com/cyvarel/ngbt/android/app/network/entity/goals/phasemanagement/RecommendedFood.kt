/*
 * Holds one food entry, mapped to the Id, Serving and Type JSON keys; serving starts at 0 rather
 * than null when no value is given.
 */
package com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class RecommendedFood(@field:JsonProperty("Id") var id: String? = null,
                           @field:JsonProperty("Serving") var serving: Int? = 0,
                           @field:JsonProperty("Type") var type: MandatoryFoodType? = null) : Serializable {

    /**
     * Copies field by field; because the values are a String, an Int and an enum, the copy shares
     * no mutable state with the original.
     */
    constructor(another: RecommendedFood) : this(another.id,
            another.serving,
            another.type)
}
