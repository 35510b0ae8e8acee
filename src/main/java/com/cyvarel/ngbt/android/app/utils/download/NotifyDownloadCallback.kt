/*
 * Reports a finished or failed download with a short toast, then marks the Espresso idling
 * resource idle so tests waiting on the download can continue.
 */
package com.cyvarel.ngbt.android.app.utils.download

import android.content.Context
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.utils.espresso.EspressoIdlingResource
import java.io.File
import java.lang.ref.WeakReference

open class NotifyDownloadCallback(context: Context?) :
    DownloadCallback {
    /**
     * Held weakly so a pending callback does not keep an Activity alive; once it is collected the
     * toast is skipped, but the idle signal is still sent.
     */
    private val contextWeak = WeakReference(context)
    protected val context: Context?
        get() = contextWeak.get()

    override fun onCompleted(key: String?, localFile: File?) {
        context?.let { it.showShortToast(R.string.download_completed) }
        EspressoIdlingResource.setIdle()
    }

    override fun onFailed(uri: String?, downloadStatus: Int) {
        context?.let { it.showShortToast(R.string.download_error) }
        EspressoIdlingResource.setIdle()
    }
}
