/*
 * Wraps a deep-link payload and a numeric type, both optional for Jackson.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class BranchDeepLinkEntity(
    @field:JsonProperty("data")
    var data: BranchDeepLinkData? = null,
    @field:JsonProperty("type")
    var type: Int? = null
)
