/*
 * Dismiss handler for the quit dialog: it finishes the activity through the fragment's
 * communicator only when the appointment is one-on-one.
 */
package com.cyvarel.ngbt.android.app.conversation.video

import android.content.DialogInterface

internal class QuitDialogDismissListener(private val runnable: VideoAppointmentFragmentShowQuitDialogClosure)
    : DialogInterface.OnDismissListener
{
    override fun onDismiss(dialog: DialogInterface) {
        // Quit in case of one-on-one
        if (runnable.isIndividual) { runnable.fragment.videoCommunicator?.finishActivity() }
    }
}
