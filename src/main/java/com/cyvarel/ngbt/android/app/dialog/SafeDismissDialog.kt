/*
 * A base dialog fragment that tolerates show and dismiss calls made when the FragmentManager would
 * reject them. A dismiss while detached is stored in isDismissPending and replayed in onAttach,
 * and any later show clears it. An IllegalStateException from show or dismiss falls back to a
 * commit that allows state loss. If CLOSABLE_AFTER_COLLAPSE is true in the arguments, onStop sets
 * NEED_DISMISS and every later onResume dismisses the dialog. The built Dialog has no title,
 * ignores outside touches, and sends a released Back key to onBackPressed.
 */
package com.cyvarel.ngbt.android.app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.Window

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.cyvarel.ngbt.android.app.dialog.base.BaseDialogFragment
import com.cyvarel.ngbt.android.app.utils.LogUtils

abstract class SafeDismissDialog : BaseDialogFragment() {

    /**
     * This is true only between onAttach and onDetach. dismiss checks it to decide whether to act
     * now or defer.
     */
    private var isAttached = false
    /**
     * dismiss sets this while detached. onAttach consumes it, and either show overload clears it.
     */
    private var isDismissPending = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        initBackKeyListener(dialog)
        // The fragment's own onDismiss receives the Dialog's dismiss events.
        dialog.setOnDismissListener(this)
        return dialog
    }

    private fun initBackKeyListener(dialog: Dialog) {
        // A missing key counts as true. If arguments are null or the flag is false, no key
        // listener is set and Back keeps the Dialog's default handling.
        if (arguments?.getBoolean("IS_CANCELABLE", true) == true) {
            dialog.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only the release is consumed, so onBackPressed runs once per press.
                    if (event.action == KeyEvent.ACTION_UP) {
                        onBackPressed()
                        return@setOnKeyListener true
                    }
                }

                return@setOnKeyListener false
            }
        }
    }

    /**
     * By default Back counts as a neutral click. Nothing happens if dialogListener is null.
     */
    protected open fun onBackPressed() {
        dialogListener?.onDialogNeutralClick(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        isAttached = true
        LogUtils.d(TAG, "onAttach(): dismissPending=$isDismissPending")
        if (isDismissPending) {
            isDismissPending = false
            dismiss()
        }
    }

    override fun onDetach() {
        super.onDetach()
        isAttached = false
    }

    override fun onStop() {
        super.onStop()
        // NEED_DISMISS is stored in the arguments Bundle, which the next onResume reads.
        if (arguments?.getBoolean("CLOSABLE_AFTER_COLLAPSE") == true) {
            arguments?.putBoolean(NEED_DISMISS, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Nothing here resets NEED_DISMISS, so once it is set every later resume dismisses.
        if (arguments?.getBoolean(NEED_DISMISS) == true) {
            dismiss()
        }
    }

    /**
     * If the normal show is rejected, the fragment is added through a new transaction that allows
     * state loss.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            LogUtils.d(TAG, "show(manager, tag)", e)
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }
        // Clearing this stops a dismiss requested earlier from closing the dialog that was just
        // shown.
        isDismissPending = false
    }

    /**
     * In the fallback branch, the returned value is the commit id of the new transaction, not of
     * the caller's transaction.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        isDismissPending = false

        return try {
            super.show(transaction, tag)
        } catch (e: IllegalStateException) {
            LogUtils.d(TAG, "show(manager, tag)", e)
            // The caller's transaction is already marked committed, so a new transaction on the
            // same manager commits the add allowing state loss.
            val ft = parentFragmentManager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * The dismiss is deferred while detached. An IllegalStateException from the normal path leads
     * to dismissAllowingStateLoss.
     */
    override fun dismiss() {
        LogUtils.d(TAG, "dismiss(): attached=$isAttached")
        if (!isAttached) {
            // Deferred until onAttach()
            isDismissPending = true
            return
        }
        try {
            super.dismiss()
        } catch (e: IllegalStateException) {
            LogUtils.d(TAG, "dismiss()", e)
            dismissAllowingStateLoss()
        }
    }

    /**
     * This writes into arguments, so it has no effect when arguments is null.
     */
    fun setClosableAfterCollapse(closableAfterCollapse: Boolean) {
        arguments?.putBoolean("CLOSABLE_AFTER_COLLAPSE", closableAfterCollapse)
    }

    companion object {

        private const val TAG = "SafeDismissDialog"
        private const val NEED_DISMISS = "NEED_DISMISS"
    }
}
