package com.cyvarel.ngbt.android.app.utils.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows a web page (extra [EXTRA_URL]) or an HTML text (extra [EXTRA_HTML]) in a WebView. A link
 * to a URI that is not http(s) is an app-internal URI: it goes to the callback that opened the
 * page, or closes the page when there is none.
 */
class WebViewActivity : AppCompatActivity() {

    private val openInternalUriCallback = WebViewUtils.openInternalUriCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WebViewUtils.openInternalUriCallback = null
        title = intent.getStringExtra(EXTRA_TITLE) ?: title
        val webView = WebView(this)
        setContentView(webView)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                openUri(request.url)
        }
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
            ?: webView.loadDataWithBaseURL(null, intent.getStringExtra(EXTRA_HTML).orEmpty(), "text/html", "UTF-8", null)
    }

    /** Returns true when the URI was handled here instead of being loaded. */
    fun openUri(uri: Uri): Boolean {
        if (uri.scheme == "http" || uri.scheme == "https") return false
        openInternalUriCallback?.openInternalUri(this, uri) ?: finish()
        return true
    }

    companion object {
        const val EXTRA_URL = "WEB_VIEW_URL"
        const val EXTRA_HTML = "WEB_VIEW_HTML"
        const val EXTRA_TITLE = "WEB_VIEW_TITLE"

        @JvmStatic
        fun getIntent(context: Context, url: String? = null, html: String? = null, title: String? = null): Intent =
            Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_HTML, html)
                .putExtra(EXTRA_TITLE, title)
    }
}
