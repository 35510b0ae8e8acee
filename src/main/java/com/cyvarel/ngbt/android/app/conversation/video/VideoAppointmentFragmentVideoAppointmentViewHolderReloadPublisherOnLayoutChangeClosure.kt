/*
 * Layout-change listener that reloads the holder's publisher container on every layout change,
 * ignoring the old and new bounds it is given.
 */
package com.cyvarel.ngbt.android.app.conversation.video

import android.view.View

internal class VideoAppointmentFragmentVideoAppointmentViewHolderReloadPublisherOnLayoutChangeClosure(
    private val holder: VideoAppointmentFragment.VideoAppointmentViewHolder)
    : View.OnLayoutChangeListener
{
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        holder.reloadContainer(holder.publisherContainer)
    }
}
