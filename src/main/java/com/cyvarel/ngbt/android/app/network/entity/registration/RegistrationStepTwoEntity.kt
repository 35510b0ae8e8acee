/*
 * Holds the second registration step's response, adding nullable terms and conditions and a token
 * to BaseEntity.
 */
package com.cyvarel.ngbt.android.app.network.entity.registration

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.network.entity.BaseEntity
import com.cyvarel.ngbt.android.app.network.entity.TermsAndConditionsEntity
import com.cyvarel.ngbt.android.app.network.entity.TokenEntity
import java.io.Serializable

class RegistrationStepTwoEntity : BaseEntity(), Serializable {
    /**
     * Stays null when the response has no TermsAndConditions key, so readers must null-check it.
     */
    @JsonProperty("TermsAndConditions")
    var innerTerms: TermsAndConditionsEntity? = null

    @JsonProperty("Token")
    var token: TokenEntity? = null
}
