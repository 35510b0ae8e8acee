/*
 * Holds body measurements mapped from JSON: the initial and current weight and BMI, plus height in
 * feet and inches and in centimetres. Every field defaults to zero, and as a data class it
 * compares and copies by value.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class BmiEntity(
        @JsonProperty("InicialWeight")
        var initialWeight: Double = 0.0,
        @JsonProperty("CurrentWeight")
        var currentWeight: Double = 0.0,
        @JsonProperty("InicialBMI")
        var initialBMI: Double = 0.0,
        @JsonProperty("CurrentBMI")
        var currentBMI: Double = 0.0,
        @JsonProperty("HeightFeet")
        var heightFeet: Int = 0,
        @JsonProperty("HeightInches")
        var heightInches: Double = 0.0,
        @JsonProperty("HeightCm")
        var heightCm: Double = 0.0
)
