/*
 * Holds a deep-link payload read by Jackson with its keys mapped literally, including those
 * starting with a tilde or a dollar sign, the latter escaped in Kotlin as \$; isOneTimeUse falls
 * back to false.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class BranchDeepLinkData(
    @field:JsonProperty("~id")
    var id: String? = null,
    @field:JsonProperty("url")
    var url: String? = null,
    @field:JsonProperty("\$desktop_url")
    var desktopUrl: String? = null,
    @field:JsonProperty("recipe_id")
    var recipeId: String? = null,
    @field:JsonProperty("security_code")
    var securityCode: String? = null,
    @field:JsonProperty("~creation_source")
    var creationSource: Int? = null,
    @field:JsonProperty("\$one_time_use")
    var isOneTimeUse: Boolean = false
)
