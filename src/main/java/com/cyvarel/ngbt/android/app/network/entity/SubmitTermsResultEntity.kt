/*
 * Carries a terms submission's success flag and the optional terms model returned with it.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

class SubmitTermsResultEntity {

    @get:JsonProperty("Success")
    var success: Boolean = false

    @JsonProperty("TermsModel")
    var termsModel: TermsAndConditionsEntity? = null

}
