/*
 * Filters and formats OkHttp log lines before passing them to LogUtils. It implements both the
 * okhttp3 and the com.squareup.okhttp logger interfaces, so one instance can serve either
 * interceptor. Lines opening with { or [ under 1500 characters are parsed as JSON and re-indented
 * by two spaces. All other lines go through filterHeaders.
 */
package com.cyvarel.ngbt.android.app.network

import com.cyvarel.ngbt.android.app.utils.LogUtils
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Used to filter Http Logs in Logcat logs
class HttpLogger : HttpLoggingInterceptor.Logger,
    com.squareup.okhttp.logging.HttpLoggingInterceptor.Logger {

    override fun log(msg: String) {
        // Short JSON bodies are pretty-printed
        var message = msg

        if ((message.startsWith(OBJECT_BRACKET) || message.startsWith(ARRAY_BRACKET)) &&
            message.length < MAX_MESSAGE_LENGTH
        ) {
            try {
                if (message.startsWith(ARRAY_BRACKET)) {
                    val jsonArray = JSONArray(message)
                    message = jsonArray.toString(2)
                } else {
                    val jsonObject = JSONObject(message)
                    message = jsonObject.toString(2)
                }

            } catch (e: JSONException) {
                LogUtils.e("HttpLogger", e.message)
            }
            LogUtils.i("HttpLogger", message, false)

        } else {
            if (filterHeaders(message)) {
                LogUtils.i("HttpLogger", message, false)
            }
        }
    }

    // Keeps only the request and response start lines
    private fun filterHeaders(message: String?): Boolean {
        // With FILTER_HEADERS_IN_LOGS false, nothing reaching this check is logged.
        return FILTER_HEADERS_IN_LOGS &&
                (message?.startsWith(HEADER_START_REQUEST) == true || message?.startsWith(
                    HEADER_START_RESPONSE
                ) == true)
    }

    companion object {

        private const val FILTER_HEADERS_IN_LOGS = true
        private const val MAX_MESSAGE_LENGTH = 1500

        private const val TAG = "HttpLogger"
        private const val OBJECT_BRACKET = "{"
        private const val ARRAY_BRACKET = "["
        private const val HEADER_START_REQUEST = "-->"
        private const val HEADER_START_RESPONSE = "<--"
    }
}
