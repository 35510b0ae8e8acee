/*
 * Reads the final registration step's response, keeping only whether registration completed.
 */
package com.cyvarel.ngbt.android.app.network.entity.registration

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The Habits key is skipped during deserialization rather than mapped.
 */
@JsonIgnoreProperties("Habits")
data class RegistrationStepFourEntity(
        @JsonProperty("RegistrationCompleted")
        var isSuccess: Boolean = false)         //RegistrationCompleted
