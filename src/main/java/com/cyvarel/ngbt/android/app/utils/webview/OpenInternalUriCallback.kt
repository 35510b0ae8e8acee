package com.cyvarel.ngbt.android.app.utils.webview

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

/**
 * Told when the in-app web page leaves the web for an app-internal URI (e.g. the redirect at the
 * end of an authorisation page), with the web activity that was showing it.
 */
fun interface OpenInternalUriCallback {
    fun openInternalUri(activity: AppCompatActivity, uri: Uri)
}
