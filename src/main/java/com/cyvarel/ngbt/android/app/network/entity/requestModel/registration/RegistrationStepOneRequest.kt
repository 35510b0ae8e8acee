/*
 * Holds the first registration step's code, password and mobileName, which Jackson writes under
 * the JSON key given on each field.
 */
package com.cyvarel.ngbt.android.app.network.entity.requestModel.registration

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class RegistrationStepOneRequest(

    @JsonProperty("InvitedCode")
    val code: String,
    @JsonProperty("password")
    val password: String,
    @JsonProperty("mobileName")
    val mobileName: String) : Serializable
