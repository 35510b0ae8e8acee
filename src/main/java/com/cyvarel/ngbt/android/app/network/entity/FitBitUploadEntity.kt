/*
 * Response telling whether the upload request succeeded, with an authorization URL that may be
 * null.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class FitBitUploadEntity(@get:JsonProperty("success") var isSuccess: Boolean = false,
                              @JsonProperty("authorizationUrl") var authorizationUrl: String? = null)
