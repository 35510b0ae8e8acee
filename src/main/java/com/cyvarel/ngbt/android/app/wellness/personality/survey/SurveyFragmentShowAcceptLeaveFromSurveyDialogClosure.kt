/*
 * Adapts a plain lambda to a dialog listener: a positive click runs the base listener's handling
 * first, then the supplied action.
 */
package com.cyvarel.ngbt.android.app.wellness.personality.survey

import androidx.fragment.app.DialogFragment

import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener

class SurveyFragmentShowAcceptLeaveFromSurveyDialogClosure(private val positiveAction: () -> Unit) : SimpleDialogListener() {

    override fun onDialogPositiveClick(dialog: DialogFragment) {
        super.onDialogPositiveClick(dialog)
        positiveAction()
    }
}
