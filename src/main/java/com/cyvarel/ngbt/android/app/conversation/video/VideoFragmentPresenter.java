/*
 * Relays video-call events to whichever VideoFragmentView is attached through Mosby's presenter
 * base. Every public method first checks isViewAttached and then forwards to the view method of
 * the same name, so events that arrive while no view is attached are dropped, not queued.
 * handleSessionStatus is the one method with logic of its own: it turns a ConnectionStatus into
 * loading, content, error or finished states on the view and shows toasts through the Application
 * context.
 */
package com.cyvarel.ngbt.android.app.conversation.video;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.enums.ConnectionStatus;

import javax.inject.Inject;

public class VideoFragmentPresenter extends MvpBasePresenter<VideoFragmentView> {

    /**
     * The context.
     */
    private Context context;


    /**
     * Instantiates a new Video fragment presenter.
     *
     * @param context the context
     */
    @Inject
    public VideoFragmentPresenter(Application context) {
        // Stored as the application context, which outlives any fragment, so holding it here does
        // not tie the presenter to a view's lifetime.
        this.context = context;
    }

    /**
     * Add publisher view.
     *
     * @param view the view
     */
    public void addPublisherView(View view) {
        if (isViewAttached()) {
            getView().addPublisherView(view);
        }
    }

    /**
     * Mute.
     *
     * @param isMute the is mute
     */
    public void setMute(boolean isMute) {
        if (isViewAttached()) {
            getView().setMute(isMute);
        }
    }

    /**
     * Handle session status.
     *
     * @param status           the status
     * @param isAuthentificate the is authentificate
     */
    public void handleSessionStatus(ConnectionStatus status, boolean isAuthentificate) {
        // DISCONNECTED always shows the long toast but shows the error state only when
        // isAuthentificate is true; for example, a disconnect with isAuthentificate false leaves
        // the view state as it was and only shows the toast.
        if (isViewAttached()) {
            switch (status) {
                case DISCONNECTED:
                    // The Throwable is built from a string resource only to carry the message into
                    // showError; it is never thrown.
                    Throwable e = new Throwable(context.getString(R.string.disconnected_from_session));
                    if (isAuthentificate) {
                        // The false argument is Mosby's pullToRefresh flag, so the view shows its
                        // full error state rather than an inline one.
                        getView().showError(e, false);
                    }
                    Toast.makeText(context, R.string.disconnected_from_session_video, Toast.LENGTH_LONG).show();
                    break;
                case CONNECTED:
                    getView().showContent();
                    Toast.makeText(context, R.string.session_is_establish, Toast.LENGTH_LONG).show();
                    break;
                case CONNECTING:
                    getView().showContent();
                    break;
                case CONNECTING_TO_STREAM:
                    // The false passed to showLoading is again pullToRefresh, asking for the full
                    // loading state while the stream connects.
                    getView().showLoading(false);
                    break;
                case APPOINTMENT_FINISHED:
                    getView().conversationFinished();
                    break;
                // This case runs on into default, which only breaks, so it behaves the same as
                // having its own break.
                case CONNECTED_TO_STREAM:
                    getView().showContent();
                // Any other ConnectionStatus value leaves the view unchanged.
                default:
                    break;
            }
        }
    }

    /**
     * Add subscriber view.
     *
     * @param subscriberView the subscriber view
     */
    public void addSubscriberView(View subscriberView) {
        if (isViewAttached()) {
            getView().addSubscriberView(subscriberView);
        }
    }

    /**
     * Change layout content.
     *
     * @param isActiveOnMainScreen the is active on main screen
     * @param isBackground         the is background
     */
    public void changeLayoutContent(boolean isActiveOnMainScreen, boolean isBackground) {
        if (isViewAttached()) {
            getView().changeLayoutContent(isActiveOnMainScreen, isBackground);
        }
    }

    /**
     * Reinit button state.
     */
    public void reinitButtonState() {
        if (isViewAttached()) {
            getView().reinitButtonState();
        }
    }

    /**
     * Show publisher.
     */
    public void showPublisher() {
        if (isViewAttached()) {
            getView().showPublisher();
        }
    }

    /**
     * Remove publisher view.
     *
     * @param publisherView the publisher view
     */
    public void removePublisherView(View publisherView) {
        if (isViewAttached()) {
            getView().removePublisherView(publisherView);
        }
    }

    /**
     * Remove subscriber view.
     *
     * @param subscriberView the subscriber view
     */
    public void removeSubscriberView(View subscriberView) {
        if (isViewAttached()) {
            getView().removeSubscriberView(subscriberView);
        }
    }

    /**
     * On opponent connection status changed.
     *
     * @param isOpponentConnected the is opponent connected
     * @param isVideoEnabled      the is video enabled
     */
    public void onOpponentConnectionStatusChanged(boolean isOpponentConnected, boolean isVideoEnabled) {
        if (isViewAttached()) {
            getView().onOpponentConnectionStatusChanged(isOpponentConnected, isVideoEnabled);
        }
    }

    /**
     * Hide message counter.
     */
    public void hideMessageCounter() {
        if (isViewAttached()) {
            getView().hideMessageCounter();
        }
    }
}
