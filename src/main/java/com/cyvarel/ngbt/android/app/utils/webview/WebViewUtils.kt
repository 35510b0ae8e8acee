package com.cyvarel.ngbt.android.app.utils.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.cyvarel.ngbt.android.app.constants.ApplicationConstants
import com.cyvarel.ngbt.android.app.navigation.Navigator

/**
 * Opens pages and HTML inside the app ([WebViewActivity]) instead of an outside browser.
 */
object WebViewUtils {

    /** Handed to the next [WebViewActivity]; one in-app page is open at a time. */
    internal var openInternalUriCallback: OpenInternalUriCallback? = null

    @JvmStatic
    fun openUrlWithinApp(activity: Context?, url: String?, openInternalUriCallback: OpenInternalUriCallback? = null) {
        if (activity == null || url == null) return
        this.openInternalUriCallback = openInternalUriCallback
        activity.startActivity(WebViewActivity.getIntent(activity, url = url))
    }

    /**
     * Without a callback of its own the internal URI brings the calling screen back, told through
     * the IS_FITBIT_SUCCESSFULLY_LINKED extra whether the page reported success.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun openUrlWithinApp(activity: Activity?, navigator: Navigator, url: String) {
        activity ?: return
        val caller = activity.javaClass
        openUrlWithinApp(activity, url) { webActivity, uri ->
            webActivity.finish()
            webActivity.startActivity(Intent(webActivity, caller)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(ApplicationConstants.IS_FITBIT_SUCCESSFULLY_LINKED,
                    uri.getBooleanQueryParameter(SUCCESS_PARAMETER, true)))
        }
    }

    @JvmStatic
    fun openHtmlWithinApp(context: Context, html: String?, title: String) {
        openInternalUriCallback = null
        context.startActivity(WebViewActivity.getIntent(context, html = html, title = title))
    }

    private const val SUCCESS_PARAMETER = "success"
}
