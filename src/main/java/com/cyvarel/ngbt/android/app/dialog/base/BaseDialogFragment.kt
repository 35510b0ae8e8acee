/*
 * Base dialog that holds an optional button-press listener and an optional dismiss listener.
 * onDismiss lets the framework finish dismissing first, then forwards the same DialogInterface to
 * dismissListener.
 */
package com.cyvarel.ngbt.android.app.dialog.base

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {

    var dialogListener: BaseDialogListener? = null

    var dismissListener: DialogInterface.OnDismissListener? = null

    @JvmName("assignDialogListener")
    fun setDialogListener(listener: BaseDialogListener?) {
        dialogListener = listener
    }

    interface BaseDialogListener {
        fun onDialogPositiveClick(dialog: DialogFragment)
        fun onDialogNeutralClick(dialog: DialogFragment)
        fun onDialogNegativeClick(dialog: DialogFragment)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }
}
