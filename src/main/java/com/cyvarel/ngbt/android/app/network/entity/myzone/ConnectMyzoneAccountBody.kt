/*
 * Holds the Myzone login credentials as the JSON request body, under the capitalized keys Login
 * and Password.
 */
package com.cyvarel.ngbt.android.app.network.entity.myzone

import com.fasterxml.jackson.annotation.JsonProperty

data class ConnectMyzoneAccountBody(@JsonProperty("Login") val login: String?,
                                    @JsonProperty("Password") val password: String?)
