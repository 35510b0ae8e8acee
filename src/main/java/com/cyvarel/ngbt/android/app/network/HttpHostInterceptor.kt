/*
 * The server comes from ServerManager, and its host is taken by parsing that server's base URL.
 * The version is the path segment right after the first "api" segment. A request is rebuilt only
 * when its host or that segment differs. When the base URL yields no host, the request goes on
 * unchanged.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.cyvarel.ngbt.android.app.network

import android.content.Context
import com.cyvarel.ngbt.android.app.network.ApiConstants.API_SEGMENT
import com.cyvarel.ngbt.android.app.server.Server
import com.cyvarel.ngbt.android.app.server.ServerManager
import java.io.IOException
import javax.inject.Inject
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Intercepts every http request and replaces its host and API version with the ones of the current server
 */
class HttpHostInterceptor @Inject constructor(
    private val context: Context,
    private val serverManager: ServerManager
) : Interceptor {

    /**
     * This is read again from serverManager on every access, so a single intercept call queries it
     * once per use.
     */
    private val currentServer: Server
        get() = serverManager.getServer()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // Get Host from server
        val host = HttpUrl.parse(currentServer.getBaseUrl(context))?.host

        // If Host or apiVersion differ from the server ones -> we modify the url with the server one
        if (!host.isNullOrEmpty() && isHostOrApiVersionDifferent(request.url(), host, currentServer.apiVersion)) {
            val apiVersion = currentServer.apiVersion
            val apiVersionSegmentIndex = getApiVersionSegmentIndex(request.url())

            // For example, with path segments [api, v1, users] and a server version of v2, the
            // version index is 1 and the new path is api/v2/users on the server's host. Without a
            // version segment, only the host changes.
            val urlBuilder = request.url().newBuilder().host(host)
            if (apiVersionSegmentIndex != null) {
                urlBuilder.setPathSegment(apiVersionSegmentIndex, apiVersion)
            }

            val newUrl = urlBuilder.build()
            request = request.newBuilder().url(newUrl).build()
        }
        return chain.proceed(request)
    }

    private fun isHostOrApiVersionDifferent(url: HttpUrl, host: String?, apiVersion: String): Boolean {
        return (url.host() != host
                || isApiVersionDifferent(url, apiVersion))

    }

    private fun isApiVersionDifferent(url: HttpUrl, apiVersion: String): Boolean {
        val apiVersionSegmentIndex = getApiVersionSegmentIndex(url)
        val urlVersion: String? = if (apiVersionSegmentIndex != null) url.pathSegments()[apiVersionSegmentIndex] else null
        // The comparison ignores case, so v2 and V2 match. A URL with no version segment never
        // counts as different here.
        return urlVersion != null && !apiVersion.equals(urlVersion, ignoreCase = true)
    }

    /**
     * Returns the index after the first "api" segment, or null when "api" is missing or is the
     * last segment; for example, [data, api] gives null.
     */
    private fun getApiVersionSegmentIndex(url: HttpUrl): Int? {
        val apiSegmentIndex = url.pathSegments().indexOf(API_SEGMENT)
        val versionSegmentIndex = apiSegmentIndex + 1
        return if (apiSegmentIndex >= 0 && versionSegmentIndex <= url.pathSegments().lastIndex)
            versionSegmentIndex
        else
            null
    }

}
