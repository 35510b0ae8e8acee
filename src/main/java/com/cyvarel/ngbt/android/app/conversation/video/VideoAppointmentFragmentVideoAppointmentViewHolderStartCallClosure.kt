/*
 * Start-call click handler: it first switches the holder's UI controls visibility on, then
 * branches on the appointment's format type.
 */
package com.cyvarel.ngbt.android.app.conversation.video

import android.view.View

import com.cyvarel.ngbt.android.app.network.entity.AppointmentFormatType

internal class VideoAppointmentFragmentVideoAppointmentViewHolderStartCallClosure(
    private val holder: VideoAppointmentFragment.VideoAppointmentViewHolder)
    : View.OnClickListener
{
    override fun onClick(v: View) {
        holder.switchUiControlsVisibility(true)

        holder.fragment.apply {
            when (upcomingEventEntity.appointmentType.formatType) {
                // Individual: the loading indicator is turned off and the call starts through the
                // communicator's presenter.
                AppointmentFormatType.INDIVIDUAL -> {
                    presenter.view?.showLoading(false)

                    videoCommunicator?.getPresenter()?.startCall(true)
                }

                // Group and support formats change the fragment's layout content instead, and any
                // other format gets only the visibility switch.
                AppointmentFormatType.GROUP, AppointmentFormatType.SUPPORT -> changeLayoutContent(true, true)

                else -> {
                }
            }
        }
    }
}
