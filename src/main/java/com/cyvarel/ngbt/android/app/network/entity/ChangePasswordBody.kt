/*
 * Request body carrying the current password and the new one, both required.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class ChangePasswordBody(
    @field:JsonProperty("Password")
    var password: String,
    @field:JsonProperty("NewPassword")
    var newPassword: String
)
