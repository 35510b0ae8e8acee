/*
 * Info dialog that closes itself a set time after show, using a main-thread Handler. The delay
 * must be set before show, and zero or less disables the timer. If the timer fires while the
 * fragment is not resumed, it only marks the delay as expired, and the next onStart dismisses the
 * dialog. Any dismiss removes the pending timer.
 */
package com.cyvarel.ngbt.android.app.dialog

import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import kotlin.jvm.JvmStatic

class AutoClosableDialogFragment : StyledInfoDialog() {
    private var handler = Handler(Looper.getMainLooper())
    private var autoClosingDelay: Long = 0
    private var isAutoClosingExpired = false

    override fun onStart() {
        super.onStart()
        if (isAutoClosingExpired && autoClosingDelay > 0) {
            dismiss()
        }
    }

    fun setAutoClosingDelay(delayMs: Long) {
        autoClosingDelay = delayMs
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        if (autoClosingDelay > 0) {
           isAutoClosingExpired = false
           handler.postDelayed(dismissRunnable, autoClosingDelay)
        }
    }

    override fun dismiss() {
        super.dismiss()
        handler.removeCallbacks(dismissRunnable)
    }

    /**
     * It is declared below the methods, but as a property it is created at construction, before
     * show can post it.
     */
    private val dismissRunnable = Runnable {
        if (isAdded && isResumed) {
            dismiss()
        }

        isAutoClosingExpired = true
    }

    companion object {
        const val DEFAULT_AUTO_CLOSE_DELAY_MS = 5000L
        const val LOW_INTERNET_QUALITY_AUTO_CLOSE_DELAY_MS = 10000L

        @JvmStatic
        fun newInstance(title: String?, confirmMessage: String?) = AutoClosableDialogFragment().apply {
            arguments = bundleOf(
                TITLE to title,
                "CONFIRMATION_MESSAGE" to confirmMessage
            )
        }
    }
}
