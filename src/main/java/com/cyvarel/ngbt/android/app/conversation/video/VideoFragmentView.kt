package com.cyvarel.ngbt.android.app.conversation.video

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.cyvarel.ngbt.android.app.network.entity.StreamingMetadata
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

/**
 * The video screen of an appointment or class: the publisher (own camera) and subscriber (other
 * side) views and the call's controls, driven by [VideoFragmentPresenter].
 */
interface VideoFragmentView : MvpLceView<StreamingMetadata> {
    val photoView: ImageView
    val framePublisher: FrameLayout
    fun changePublisherState(isVideoEnabled: Boolean)
    fun changeAudioState(isAudioEnabled: Boolean)
    fun setMute(isMute: Boolean)
    fun addPublisherView(publisherView: View)
    fun addSubscriberView(subscriberView: View?)
    fun reloadVideoContainers()
    fun changeLayoutContent(isVideo: Boolean, showLoading: Boolean)
    fun reinitButtonState()
    fun showPublisher()
    fun removePublisherView(publisherView: View?)
    fun removeSubscriberView(subscriberView: View?)
    fun remoteCallTerminated()
    fun onOpponentConnectionStatusChanged(isConnected: Boolean, isConsult: Boolean)
    fun conversationFinished()
    fun hideMessageCounter()
    fun resetButtonState()
}
