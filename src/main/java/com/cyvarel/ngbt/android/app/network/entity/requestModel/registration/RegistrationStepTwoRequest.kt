/*
 * Holds second-step registration fields for Jackson; all four are nullable vars, so callers can
 * leave any of them null or set them later.
 */
package com.cyvarel.ngbt.android.app.network.entity.requestModel.registration

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class RegistrationStepTwoRequest(
    @JsonProperty("firstName") var firstName: String?,
    @JsonProperty("lastName") var lastName: String?,
    @JsonProperty("email") var email: String?,
    @JsonProperty("caregiverName") var caregiverName: String?
) : Serializable
