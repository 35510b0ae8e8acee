/*
 * Describes the backend environments the app can talk to. Each nested preset fixes a display name
 * and string resource ids for its base and store URLs. Unless another version is given, the API
 * version is "V19". URLs are resolved from resources through a Context each time they are asked
 * for. Custom skips resources and returns strings entered by the user. The companion holds the
 * mutable current selection and builds the list of preset servers.
 */
package com.cyvarel.ngbt.android.app.server

import android.content.Context

import com.cyvarel.ngbt.android.app.R

/**
 * VHP servers
 */
abstract class Server private constructor(
    val name: String,
    private val baseUrlResId: Int,
    val apiVersion: String,
    private val storeUrlResId: Int
) {

    /**
     * Every preset built through this constructor gets API version "V19".
     */
    private constructor(name: String, baseUrlResId: Int, storeUrlResId: Int) : this(
        name, baseUrlResId, "V19", storeUrlResId
    )

    /**
     * Copies all four values from another server, so Test reports the name "PREPROD" and CurrentQa
     * reports "VHP-C".
     */
    private constructor(server: Server) : this(
        server.name, server.baseUrlResId, server.apiVersion, server.storeUrlResId
    )

    open fun getBaseUrl(context: Context) = context.getString(baseUrlResId)

    open fun getStoreUrl(context: Context) = context.getString(storeUrlResId)

    /**
     * Plain concatenation: a base URL ending in "/" yields base + "api/V19/". A base URL without
     * the trailing slash would run straight into "api".
     */
    fun getBaseUrlWithApiVersion(context: Context) = "${getBaseUrl(context)}api/$apiVersion/"

    class VhpA : Server(
        name = "VHP-A",
        baseUrlResId = R.string.vhp_a_server_url,
        storeUrlResId = R.string.vhp_a_store_url
    )

    class VhpB : Server(
        name = "VHP-B",
        baseUrlResId = R.string.vhp_b_server_url,
        storeUrlResId = R.string.vhp_b_store_url
    )

    class VhpC : Server(
        name = "VHP-C",
        baseUrlResId = R.string.vhp_c_server_url,
        storeUrlResId = R.string.vhp_c_store_url
    )

    class VhpD : Server(
        name = "VHP-D",
        baseUrlResId = R.string.vhp_d_server_url,
        storeUrlResId = R.string.vhp_d_store_url
    )

    class VhpE : Server(
        name = "VHP-E",
        baseUrlResId = R.string.vhp_e_server_url,
        storeUrlResId = R.string.vhp_e_store_url
    )

    class Time : Server(
        name = "TIME",
        baseUrlResId = R.string.time_server_url,
        storeUrlResId = R.string.time_store_url
    )

    class Preprod : Server(
        name = "PREPROD",
        baseUrlResId = R.string.preprod_server_url,
        storeUrlResId = R.string.preprod_store_url
    )

    class Demo : Server(
        name = "DEMO",
        baseUrlResId = R.string.demo_server_url,
        storeUrlResId = R.string.demo_store_url
    )

    class Prod : Server(
        name = "PROD (Be careful!)",
        baseUrlResId = R.string.base_server_url,
        storeUrlResId = R.string.store_url
    )

    /**
     * Same settings as [Preprod].
     */
    class Test : Server(Preprod())

    /**
     * Same name, URLs and version as VhpC.
     */
    class CurrentQa : Server(VhpC())

    /**
     * Custom server is needed when URLs are set by user directly
     */
    class Custom(
        name: String,
        private val baseUrl: String,
        apiVersion: String,
        private val storeUrl: String
    ) : Server(
        name, baseUrlResId = 0, apiVersion, storeUrlResId = 0
    ) {

        // Both getters are overridden, so the resource id 0 passed above is never looked up with
        // getString.
        override fun getBaseUrl(context: Context) = baseUrl

        override fun getStoreUrl(context: Context) = storeUrl
    }

    companion object {

        /**
         * Stays null until something assigns it.
         */
        @JvmStatic
        var current: Server? = null

        @JvmStatic
        fun getActiveServers(): List<Server> {
            // Builds new instances on every call. Test, CurrentQa and Custom are not included.
            return listOf(
                VhpA(), VhpB(), VhpC(), VhpD(), VhpE(),
                Time(), Preprod(), Demo(), Prod()
            )
        }
    }
}
