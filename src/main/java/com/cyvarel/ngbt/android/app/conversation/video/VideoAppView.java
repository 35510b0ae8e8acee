/*
 * Declares the calls a presenter makes on the video consultation screen. On top of the loading,
 * content and error states that MvpLceView gives for StreamingMetadata, it carries session
 * connection status, adding and removing publisher and subscriber video views, audio and video
 * toggles, full-screen mode, control visibility, chat message notices and dialogs. Nearly every
 * method pushes state from presenter to view and returns nothing; getPhotoView, getFramePublisher
 * and isQuitConsult are the few that hand something back.
 */
package com.cyvarel.ngbt.android.app.conversation.video;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.StringRes;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.cyvarel.ngbt.android.app.enums.ConnectionStatus;
import com.cyvarel.ngbt.android.app.network.entity.ChatMessageEntity;
import com.cyvarel.ngbt.android.app.network.entity.StreamingMetadata;

public interface VideoAppView extends MvpLceView<StreamingMetadata> {

    void connectedToSession(ConnectionStatus status);

    void addPublisherView(View publisherView);

    void setQuitByConsultant(boolean quitByConsultant);

    void finishActivity();

    void changeVideoFragmentContent(boolean visiblePublisher, boolean visibleSubscriber);

    void addSubscriberView(View subscriberView);

    void remoteUserCalling();

    void handleOpponentConnectionStatus(boolean isOpponentConnected, boolean isVideoEnabled);

    void reloadVideoContainers();

    void switchUiControlsVisibility(boolean isVisible);

    void changePublisherState(boolean enable);

    void changeAudioState(boolean enable);

    void switchFullScreenMode();

    /**
     * Unlike the other methods, these two hand the view's own widgets to the caller, so the caller
     * can act on them directly.
     */
    ImageView getPhotoView();

    FrameLayout getFramePublisher();

    void switchedToPhoneCall();

    void removePublisherView(View publisherView);

    void removeSubscriberView(View subscriberView);

    void resetButtonState();

    void remoteCallTerminated();

    void setMute(boolean isMute);

    void showErrorOnVideoFragment(Throwable e);

    void showPublisher();

    void destroySelectCommunicationDialog();

    void completeRequestSuccess();

    boolean isQuitConsult();

    void internetLowQuality(String message);

    void newChatMessageReceived(ChatMessageEntity chatMessageEntity);

    void seeNewChatMessages();

    void showAppointmentDialog(@StringRes int message,
                               boolean isCancelable,
                               boolean isPositiveButton,
                               @StringRes int positiveValue,
                               @StringRes int negativeValue,
                               boolean isFinalConfirmation,
                               DialogInterface.OnDismissListener onDismissListener);

    void reinitButtonStates();
}
