/*
 * Handles taps on links inside a PDFView. A tapped URI is sent to the callback when it contains
 * the branch link host or its test host. Any other URI opens in an external viewer activity. A
 * link with no URI jumps to its destination page.
 */
package com.cyvarel.ngbt.android.app.recipe

import android.content.Intent
import android.net.Uri
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.link.LinkHandler
import com.github.barteksc.pdfviewer.model.LinkTapEvent
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.LogUtils

class BranchLinkHandler(private val pdfView: PDFView, private val onBranchLinkClickEvent: (String) -> Unit) : LinkHandler {

    companion object {
        private const val TAG = "BranchLinkHandler"
    }

    override fun handleLinkEvent(event: LinkTapEvent?) {
        // The URI is null when the event or its link is null. Both null and empty go to the
        // page-jump branch.
        val uri = event?.link?.uri

        if (!uri.isNullOrEmpty()) {
            if (isBranchUri(uri)) {
                onBranchLinkClickEvent(uri)
            } else {
                handleUri(uri)
            }
        } else {
            val page = event?.link?.destPageIdx ?: 0 // default to the first index page if no destination set
            handlePage(page)
        }
    }

    /**
     * This is a plain substring match, so the host may appear anywhere in the URI and not only as
     * its host part.
     */
    private fun isBranchUri(uri: String): Boolean {
        val branchLinkHost = pdfView.context.getString(R.string.branch_link_host)
        // the test host is only resolved when the production host does not match
        val branchLinkHostTest by lazy { pdfView.context.getString(R.string.branch_link_host_test) }
        return uri.contains(branchLinkHost) || uri.contains(branchLinkHostTest)
    }

    private fun handleUri(uri: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // Checking for a resolving activity first means an unhandled scheme is only logged, and
        // startActivity is never called without a target.
        if (intent.resolveActivity(pdfView.context.packageManager) != null) {
            pdfView.context.startActivity(intent)
        } else {
            LogUtils.d(TAG, "No activity found for URI: ${intent.data}")
        }
    }

    private fun handlePage(page: Int) {
        pdfView.jumpTo(page)
    }

}
