/*
 * Click handler for a stub view that asks the holder to show the UI controls after a delay.
 */
package com.cyvarel.ngbt.android.app.conversation.video

import android.view.View

internal class VideoAppointmentFragmentVideoAppointmentViewHolderShowControlsOnStubClickClosure(
    private val holder: VideoAppointmentFragment.VideoAppointmentViewHolder)
    : View.OnClickListener
{
    override fun onClick(v: View) {
        // Individual appointments return early, so clicks on the stub do nothing there.
        if (holder.fragment.upcomingEventEntity.appointmentType.isIndividual()) {
            return
        }

        holder.showUIControlsWithDelay(showDelay = 4000)
    }
}
