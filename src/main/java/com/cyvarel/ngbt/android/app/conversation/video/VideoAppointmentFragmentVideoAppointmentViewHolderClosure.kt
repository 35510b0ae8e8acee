/*
 * Click listener that reveals the holder's video control layout; it only makes it visible and
 * never hides it.
 */
package com.cyvarel.ngbt.android.app.conversation.video

import android.view.View

internal class VideoAppointmentFragmentVideoAppointmentViewHolderClosure(
    private val holder: VideoAppointmentFragment.VideoAppointmentViewHolder)
    : View.OnClickListener
{
    override fun onClick(v: View) {
        holder.videoControlLayout.visibility = View.VISIBLE
    }
}
