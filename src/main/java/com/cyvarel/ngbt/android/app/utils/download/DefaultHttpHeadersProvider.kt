/*
 * Builds the default HTTP headers for API and download requests, taking the auth token from
 * AccountRepository. Both instance methods delegate to the companion builder: getDefaultHeaders
 * reads the token directly, while getDownloadHeaders waits for the repository's UI-thread callback
 * and then hands the headers on. The builder adds each header only when its name is absent from
 * existingHeaders, so headers the caller already set are never overwritten.
 */
package com.cyvarel.ngbt.android.app.utils.download

import com.cyvarel.ngbt.android.app.network.ApiConstants
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultHttpHeadersProvider @Inject constructor(
    private val accountRepository: AccountRepository
) {

    /**
     * The token lambda is only called when Authorization is not already present.
     */
    fun getDefaultHeaders(existingHeaders: Set<String> = emptySet()): Map<String, String> = getDefaultHeaders(existingHeaders) {
        accountRepository.getApiToken()
    }

    /**
     * No existing headers are passed, so the callback always receives the complete set, including
     * Authorization.
     */
    fun getDownloadHeaders(callback: (Map<String, String>) -> Unit) {
        accountRepository.getApiTokenFromUiThread {
            val headers = getDefaultHeaders(tokenLazy = { it })
            callback(headers)
        }
    }

    companion object {
        @JvmStatic
        fun getDefaultHeaders(existingHeaders: Set<String> = emptySet(),
                              tokenLazy: () -> String): Map<String, String> {
            // LinkedHashMap keeps the headers in the insertion order below.
            val defaultHeaders = LinkedHashMap<String, String>()
            // Names must match exactly. For example, existingHeaders {"Authorization"} yields
            // Content-Type, AppVersion, OS and WhiteLabelPrefix, and tokenLazy is never called.
            if (!existingHeaders.contains("Authorization")) {
                defaultHeaders["Authorization"] = tokenLazy()
            }
            if (!existingHeaders.contains("Content-Type")) {
                defaultHeaders["Content-Type"] = "application/json; charset=utf-8"
            }
            if (!existingHeaders.contains("AppVersion")) {
                defaultHeaders["AppVersion"] = "V 4.6.4.657"
            }
            if (!existingHeaders.contains("OS")) {
                defaultHeaders["OS"] = ApiConstants.DEVICE_HEADER_VALUE
            }
            if (!existingHeaders.contains("WhiteLabelPrefix")
                && "ffc".isNotEmpty()) {
                defaultHeaders["WhiteLabelPrefix"] = "ffc"
            }
            return defaultHeaders
        }
    }
}
