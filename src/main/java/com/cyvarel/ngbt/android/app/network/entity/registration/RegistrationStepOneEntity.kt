package com.cyvarel.ngbt.android.app.network.entity.registration

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.network.entity.BaseEntity
import com.cyvarel.ngbt.android.app.network.entity.TokenEntity
import com.cyvarel.ngbt.android.app.network.entity.UserNetworkEntity

/**
 * The answer to the first registration step: the new user and the token to go on with.
 */
class RegistrationStepOneEntity : BaseEntity() {
    @JsonProperty("User")
    var user: UserNetworkEntity? = null

    @JsonProperty("Email")
    var email: String? = null

    @JsonProperty("FirstName")
    var firstName: String? = null

    @JsonProperty("LastName")
    var lastName: String? = null

    @JsonProperty("Token")
    var token: TokenEntity? = null
}
