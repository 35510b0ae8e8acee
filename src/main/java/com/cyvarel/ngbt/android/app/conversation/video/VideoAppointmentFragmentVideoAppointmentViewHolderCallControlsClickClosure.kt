/*
 * Click listener that forwards every click on its view to the holder's microphone-on button
 * handler.
 */
package com.cyvarel.ngbt.android.app.conversation.video

import android.view.View

internal class VideoAppointmentFragmentVideoAppointmentViewHolderCallControlsClickClosure(private val holder: VideoAppointmentFragment.VideoAppointmentViewHolder)
    : View.OnClickListener
{
    override fun onClick(v: View) = holder.onMicOnBtnClick(v)
}
