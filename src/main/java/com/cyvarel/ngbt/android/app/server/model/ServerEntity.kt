/*
 * Holds one server's base URL, name, store URL and API version. Jackson maps these to JSON under
 * the keys shown, and the class converts to and from the app's Server type.
 */
package com.cyvarel.ngbt.android.app.server.model

import android.content.Context
import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.server.Server
import java.io.Serializable

data class ServerEntity(
    @JsonProperty("baseURL")
    var baseUrl: String? = null,
    @JsonProperty("serverName")
    var name: String? = null,
    @JsonProperty("storeURL")
    var storeUrl: String? = null,
    @JsonProperty("apiVersion")
    var apiVersion: String?
) : Serializable {

    /**
     * Joins the base URL, the literal "api/" and the version, so "host/" and "3" give
     * "host/api/3". Kotlin string concatenation writes a null part as the text "null".
     */
    fun getServerNameWithApiVersion(): String = baseUrl + "api/" + apiVersion

    /**
     * Every null field becomes String.EMPTY, so Server.Custom never receives a null.
     */
    fun toServer(): Server.Custom =
        Server.Custom(
            name = name ?: String.EMPTY,
            baseUrl = baseUrl ?: String.EMPTY,
            apiVersion = apiVersion ?: String.EMPTY,
            storeUrl = storeUrl ?: String.EMPTY
        )

    companion object {
        // The base and store URLs are read through calls that take a Context, while the name and
        // the API version are read as plain properties.
        @JvmStatic
        fun fromServer(context: Context, server: Server): ServerEntity {
            return ServerEntity(
                baseUrl = server.getBaseUrl(context),
                name = server.name,
                storeUrl = server.getStoreUrl(context),
                apiVersion = server.apiVersion,
            )
        }
    }
}
