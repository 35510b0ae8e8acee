/*
 * Holds a message and a store link, each defaulting to String.EMPTY, so an absent key still yields
 * a non-null value.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.extensions.EMPTY

data class UserWlConfigEntity(

    @JsonProperty("Message") var message: String = String.EMPTY,

    @JsonProperty("AppStoreUrl") var appStoreUrl: String = String.EMPTY
)
