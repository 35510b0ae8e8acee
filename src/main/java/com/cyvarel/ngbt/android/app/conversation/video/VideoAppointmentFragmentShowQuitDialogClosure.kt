/*
 * Runnable that shows the end-of-session dialog, picking the message and positive button text by
 * whether the session is one-on-one, and passes itself to the dismiss listener.
 */
package com.cyvarel.ngbt.android.app.conversation.video

import com.cyvarel.ngbt.android.app.R

internal class VideoAppointmentFragmentShowQuitDialogClosure(val fragment: VideoAppointmentFragment, val isIndividual: Boolean) : Runnable
{
    override fun run() {
        // Show alert dialog
        fragment.videoCommunicator?.getPresenter()?.view?.showAppointmentDialog(
            if (isIndividual) { R.string.video_appointment_completed } else { R.string.video_class_completed },
            true, isIndividual,
            if (isIndividual) { R.string.ok } else { R.string.video_btn_quit }, R.string.cancel,
            true,
            QuitDialogDismissListener(this))
    }
}
