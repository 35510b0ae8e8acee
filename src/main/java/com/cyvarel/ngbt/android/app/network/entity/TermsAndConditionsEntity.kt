/*
 * Holds terms and conditions as HTML text with an integer version, defaulting to null and 0.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class TermsAndConditionsEntity(@JsonProperty("HtmlContent") var htmlContent: String? = null,
                                    @JsonProperty("Version") var version: Int = 0): Serializable
