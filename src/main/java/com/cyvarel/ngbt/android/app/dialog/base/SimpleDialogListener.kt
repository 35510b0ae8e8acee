package com.cyvarel.ngbt.android.app.dialog.base

import androidx.fragment.app.DialogFragment

/**
 * Listener that closes the dialog on any button; callers override the buttons they act on.
 */
open class SimpleDialogListener : BaseDialogFragment.BaseDialogListener {

    override fun onDialogPositiveClick(dialog: DialogFragment) {
        dialog.dismiss()
    }

    override fun onDialogNeutralClick(dialog: DialogFragment) {
        dialog.dismiss()
    }

    override fun onDialogNegativeClick(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
