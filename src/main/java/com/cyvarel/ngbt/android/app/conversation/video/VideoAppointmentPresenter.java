/*
 * Runs the presenter side of a video appointment screen: it fetches streaming metadata from the
 * server, opens an OpenTok session with it, and turns session, connection, signal, publisher,
 * subscriber and camera callbacks into calls on the attached VideoAppView. getStreamingMetadata
 * must come first, because it stores the UpcomingEventEntity whose appointment type (individual,
 * group or support) steers nearly every branch; the metadata callback then calls connectToSession.
 * Individual appointments start publishing through a callstart/success signal handshake, while
 * group and support classes publish once the class has started, using a countdown when a stream
 * arrives within five minutes of the start. Shared state is the session, the single publisher, a
 * list of known streams and two subscriber maps keyed by connection id, one for regular streams
 * and one for screen sharing. disconnectAndFinish closes signal handling, cancels timers and
 * requests, and tears down publishing and the session.
 */
package com.cyvarel.ngbt.android.app.conversation.video;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter;
import com.cyvarel.ngbt.android.app.conversation.chat.model.RemoteUser;
import com.cyvarel.ngbt.android.app.conversation.video.model.ConnectionUserModel;
import com.cyvarel.ngbt.android.app.enums.ConnectionStatus;
import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.entity.ChatMessageEntity;
import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity;
import com.cyvarel.ngbt.android.app.network.entity.ErrorType;
import com.cyvarel.ngbt.android.app.network.entity.RegisterConnectionBody;
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity;
import com.cyvarel.ngbt.android.app.network.entity.RoleType;
import com.cyvarel.ngbt.android.app.network.entity.StreamingMetadata;
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity;
import com.cyvarel.ngbt.android.app.network.entity.chatappoitment.MuteAllData;
import com.cyvarel.ngbt.android.app.network.entity.chatappoitment.MuteData;
import com.cyvarel.ngbt.android.app.network.response.AuthorizeResponseCallback;
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback;
import com.cyvarel.ngbt.android.app.network.response.ResponseHandler;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.authorization.AuthorizationCheckService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.utils.LogUtils;
import com.cyvarel.ngbt.android.app.utils.PhotoUtils;
import com.cyvarel.ngbt.android.app.utils.audio.CustomAudioDevice;
import com.cyvarel.ngbt.android.app.utils.date.DateUtils;
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapperException;
import com.opentok.android.AudioDeviceManager;
import com.opentok.android.BaseVideoRenderer;
import com.opentok.android.Connection;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Handle events and logic related to receiving video calls.
 */
public class VideoAppointmentPresenter extends BaseLcePresenter<VideoAppView> implements Session.SessionListener, Session.ConnectionListener,
        Session.SignalListener, SubscriberKit.SubscriberListener, SubscriberKit.VideoListener, Publisher.CameraListener, PublisherKit.PublisherListener {

    /**
     * Placeholder name stored for a remote connection when onConnectionCreated registers it;
     * handleRemoteConnection replaces it only when a later "rc" signal carries a non-null name.
     */
    private static final String DEFAULT_USER_NAME = "Remote user";
    /**
     * Signal type strings are compared with exact string equality in onSignalReceived, so they
     * must match what the other participants send; any other type falls to the default branch and
     * is ignored.
     */
    private static final String SIGNAL_TYPE_REMOTE_CONNECTION = "rc";
    private static final String SIGNAL_TYPE_REMOTE_CALL_START = "callstart";
    private static final String SIGNAL_TYPE_REMOTE_CALL_TERMINATE = "callterminate";
    private static final String SIGNAL_TYPE_REMOTE_CALL_SUCCESS = "success";
    private static final String SIGNAL_TYPE_REMOTE_CALL_PAUSE = "pause";
    private static final String SIGNAL_TYPE_REMOTE_CALL_FINISHED = "finishing";
    private static final String SIGNAL_TYPE_REMOTE_SWITCHED_TO_PHONE = "switchtophonecall";
    private static final String SIGNAL_TYPE_CHAT = "chatNew";
    private static final String SIGNAL_LOGOUT_EVENT = "logOutEvent";
    private static final String SIGNAL_PATIENT_MUTED = "patientMuted";
    private static final String SIGNAL_MUTE_ALL = "muteAll";
    private static final String SIGNAL_MUTE_ALL_STATE = "muteAllState";
    private static final String SIGNAL_IS_MUTE_ALL_STATE = "isMuteAllState";
    /**
     * Milliseconds reloadVideoContainers waits on the main looper before asking the view to reload
     * its video containers.
     */
    private static final long VIDEO_RELOAD_DELAY = 400L;
    /**
     * Five minutes, 300000 ms: when a group or support stream arrives with less than this left
     * before the start, handling waits on a countdown instead of publishing and subscribing at
     * once.
     */
    public static final long GROUP_CLASS_INTERVAL = TimeUnit.MINUTES.toMillis(5);
    private static final String TAG = VideoAppointmentPresenter.class.getSimpleName();
    /**
     * One-second tick for the group class countdown; the ticks only log, so only the total
     * duration matters.
     */
    private static final long TIMER_TICK_DELAY = TimeUnit.SECONDS.toMillis(1);

    /**
     * Mute choice made by the user through mutePublisherByUser; it is kept apart from the
     * publisher's real audio state and only decides whether mutePublisher sends the patientMuted
     * signal.
     */
    private boolean isUserMute = false;
    /**
     * True while an individual call handshake is pending: set by startCall and by an incoming
     * callstart, cleared by success, terminate and answerPatientCalling, and it stops a second
     * callstart from being sent.
     */
    private boolean isCalling = false;
    /**
     * Gate checked first in onSignalReceived: opened by connectToSession and closed by
     * disconnectAndFinish, so signals that arrive after teardown are dropped.
     */
    private boolean isSignalReceivingAllowed = false;
    /**
     * Passed to Publisher.Builder.videoTrack when the publisher is built; startPublish forces it
     * to true for support appointments.
     */
    private boolean isVideoEnabled;
    private RequestExecutor requestExecutor;
    private AuthorizationCheckService authorizationCheckService;
    private ApiService apiService;
    private JsonMapper jsonMapper;
    private Publisher publisher;
    /**
     * Set only by VideoAppointmentCallBack.onSuccess; connectToSession and
     * sendConnectionInfoRequest read it, so both need the metadata request to have succeeded
     * first.
     */
    private StreamingMetadata streamingMetadata;
    private Session session;
    /**
     * Remote users keyed by OpenTok connection id, holding the display name collected by
     * handleRemoteConnection; entries are removed in onConnectionDestroyed.
     */
    private HashMap<String, RemoteUser> userConnections = new HashMap<>();
    /**
     * Regular (camera and audio) subscribers keyed by the connection id of their stream.
     * unsubscribe can set the whole map to null, which is why callers check for null and
     * onStreamReceived rebuilds it.
     */
    private HashMap<String, Subscriber> subscribers = new HashMap<>();
    /**
     * Screen-sharing subscribers keyed by the same connection ids, so one remote connection can
     * have an entry here and one in the regular map at the same time.
     */
    private HashMap<String, Subscriber> videoSharingSubscribers = new HashMap<>();
    private UpcomingEventEntity upcomingEventEntity;
    /**
     * Streams the presenter currently tracks. startCall replaces it with a new list and
     * onStreamReceived creates it when null; removeStream only takes entries out of this list and
     * does not unsubscribe anything.
     */
    private ArrayList<Stream> streams;
    /**
     * Handle of the pending metadata request, kept so cancelCalls can dispose it.
     */
    private Disposable connectDisposable;
    /**
     * Most recently started countdown; groupClassTimers holds every one, since each stream
     * arriving in the waiting window starts its own timer, and disconnectAndFinish cancels them
     * all.
     */
    private CountDownTimer groupClassTimer;
    private final ArrayList<CountDownTimer> groupClassTimers = new ArrayList<>();

    /**
     * Only stores the injected dependencies; no request or session work happens until
     * getStreamingMetadata is called.
     */
    @Inject
    public VideoAppointmentPresenter(Application application, Navigator navigator, PreferenceProvider preferenceProvider,
                                     AuthorizationCheckService authorizationCheckService,
                                     RequestExecutor requestExecutor, ApiService apiService, JsonMapper jsonMapper) {
        super(application, navigator, preferenceProvider);
        this.requestExecutor = requestExecutor;
        this.authorizationCheckService = authorizationCheckService;
        this.apiService = apiService;
        this.jsonMapper = jsonMapper;
    }

    /**
     * Entry point of the screen: stores the appointment that almost every other method
     * dereferences, installs the audio device, then starts the metadata request whose success
     * callback goes on to connect the session.
     */
    public void getStreamingMetadata(UpcomingEventEntity upcomingEventEntity) {
        showLoading(false);
        this.upcomingEventEntity = upcomingEventEntity;
        setupAudioDevice();
        getStreamingMetadataFromServer(this.upcomingEventEntity);
    }

    /**
     * set custom audio device if none is set yet
     */
    private void setupAudioDevice() {
        // AudioDeviceManager holds one process-wide device, so the custom one is installed only
        // when none is set; later calls keep whatever device is already there.
        if (AudioDeviceManager.getAudioDevice() == null) {
            AudioDeviceManager.setAudioDevice(new CustomAudioDevice(getContext()));
        }
    }

    private void getStreamingMetadataFromServer(UpcomingEventEntity upcomingEventEntity) {
        // Group and support appointments both use the group class endpoint; every other type goes
        // to the individual appointment endpoint.
        if (upcomingEventEntity.getAppointmentType().isGroupOrSupport()) {
            connectToGroupClass(upcomingEventEntity.getId());
        } else {
            connectToAppointment(upcomingEventEntity.getId());
        }
    }

    private void connectToGroupClass(String appointmentId) {
        // Both connect requests share the same callback and response handler; the returned
        // disposable is kept so cancelCalls can abandon the request during teardown.
        connectDisposable = requestExecutor.execute(apiService.connectToGroupClass(appointmentId), new VideoAppointmentCallBack(),
                new VideoAppointmentResponseHandler(getContext(), jsonMapper));
    }

    private void connectToAppointment(String appointmentId) {
        connectDisposable = requestExecutor.execute(apiService.connectToIndividualAppointment(appointmentId),
                new VideoAppointmentCallBack(), new VideoAppointmentResponseHandler(getContext(), jsonMapper));
    }

    /**
     * Reports CONNECTING, then builds and connects a new session; connecting is asynchronous and
     * its result arrives in onConnected or onError. Called from the metadata callback and from
     * startCall for group and support classes.
     */
    public void connectToSession() {
        if (isViewAttached()) {
            getView().connectedToSession(ConnectionStatus.CONNECTING);
        }
        initialiseVideoSession(streamingMetadata);
        isSignalReceivingAllowed = true;
    }

    /**
     * Picks the completion endpoint from the appointment type; a type that is neither
     * group/support nor individual sends no request.
     */
    public void completeAppointment(UpcomingEventEntity upcomingEventEntity) {
        showLoading(false);
        if (upcomingEventEntity.getAppointmentType().isGroupOrSupport()) {
            completeGroupClass(upcomingEventEntity.getId());
        } else if (upcomingEventEntity.getAppointmentType().isIndividual()) {
            completeAppointment(upcomingEventEntity.getId());
        }
    }

    private void completeGroupClass(String groupClassId) {
        // The completion callback is created with false for its second argument, and its onSuccess
        // tells the view through completeRequestSuccess.
        requestExecutor.execute(apiService.completeGroupClass(groupClassId),
                new CompleteAppointmentCallBack(this, false));
    }

    private void completeAppointment(String groupClassId) {
        requestExecutor.execute(apiService.completeAppointment(groupClassId),
                new CompleteAppointmentCallBack(this, false));
    }

    /**
     * Each call starts with an empty stream list. Group and support classes open a fresh session
     * here; individual appointments only signal the other side with callstart over the existing
     * session, and nothing is sent when there is no session or a call is already pending.
     */
    public void startCall(boolean isVideoEnabled) {
        streams = new ArrayList<>();
        this.isVideoEnabled = isVideoEnabled;
        if (upcomingEventEntity.getAppointmentType().isGroupOrSupport()) {
            connectToSession();
        } else if (upcomingEventEntity.getAppointmentType().isIndividual()) {
            // Marking the call as pending before sending lets onSignalReceived spot a collision:
            // if the other side's callstart arrives while this flag is set, both sides cancel with
            // callterminate.
            if (session != null && !isCalling) {
                isCalling = true;
                session.sendSignal(SIGNAL_TYPE_REMOTE_CALL_START, null);
            }
        }
    }

    /**
     * Re-attaches the regular subscriber for the given connection id; an unknown or null id does
     * nothing.
     */
    public void attachSubscriberView(String connectionId) {
        if (connectionId != null && subscribers != null && subscribers.containsKey(connectionId)) {
            reloadAttachedSubscribers(subscribers.get(connectionId));
        }
    }

    public void attachSubscriberVideoView(String connectionId) {
        if (connectionId != null && videoSharingSubscribers != null && videoSharingSubscribers.containsKey(connectionId)) {
            reloadAttachedSubscribers(videoSharingSubscribers.get(connectionId));
        }
    }

    /**
     * remove subscriber view and re-add it again with new params
     *
     * @param subscriber receiver subscriber
     */
    private void reloadAttachedSubscribers(Subscriber subscriber) {
        // Only subscribers that receive video are re-attached. Removing and re-adding the same
        // view makes the view lay it out again, and the scale and fill style is reapplied
        // afterwards; audio-only subscribers are left alone.
        if (isViewAttached() && subscriber.getSubscribeToVideo()) {
            getView().removeSubscriberView(subscriber.getView());
            getView().addSubscriberView(subscriber.getView());
            subscriber.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE,
                    BaseVideoRenderer.STYLE_VIDEO_FILL);
        }
    }

    public void removeSubscriberView() {
        // Keys from both maps are copied into a new map first, because removeBySubscriber can
        // remove entries from the live maps and iterating them directly would throw
        // ConcurrentModificationException. A key present in both maps appears once, and removeView
        // handles both maps for it.
        HashMap<String, Subscriber> mapSubscribers = new HashMap<>();
        if (subscribers != null) {
            mapSubscribers.putAll(subscribers);
        }
        if (videoSharingSubscribers != null) {
            mapSubscribers.putAll(videoSharingSubscribers);
        }
        Iterator iterator = mapSubscribers.keySet().iterator();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();

            removeView(key);
        }
    }

    private void removeView(String key) {
        removeBySubscriber(key, subscribers);
        removeBySubscriber(key, videoSharingSubscribers);
    }

    private void removeBySubscriber(String key, HashMap<String, Subscriber> subscribers) {
        // The subscriber view is always removed when a view is attached, but only support
        // appointments also drop the entry from the map; for other types the subscriber stays
        // tracked.
        if (subscribers != null && subscribers.containsKey(key) && isViewAttached()) {
            if (subscribers.get(key) != null) {
                getView().removeSubscriberView(subscribers.get(key).getView());
            }
            if (upcomingEventEntity.getAppointmentType().isSupport()) {
                getView().removeSubscriberView(subscribers.get(key).getView());
                subscribers.remove(key);
            }
        }
    }

    public void disconnectFromSession() {
        LogUtils.i(TAG, "disconnectFromSession(): start");
        // Support appointments stop publishing first, passing this client's own connection id;
        // unless that id is a key in the sharing map, stopPublish drops every sharing stream from
        // the list. The session itself is disconnected for any type.
        if (session != null) {
            if (upcomingEventEntity.getAppointmentType().isSupport() && isSessionAvailable()) {
                LogUtils.i(TAG, "disconnectFromSession(): stopPublish()");
                stopPublish(session.getConnection().getConnectionId(), true);
            }
            LogUtils.i(TAG, "disconnectFromSession(): disconnect()");
            session.disconnect();
        }
        LogUtils.i(TAG, "disconnectFromSession(): end");
    }

    public void disconnectAndFinish() {
        LogUtils.i(TAG, "disconnect and finish");
        // Order matters: the signal gate closes first so late signals are ignored, and the timers
        // are cancelled so an onFinish cannot publish or subscribe after teardown. Pending
        // requests are cancelled even when no appointment was ever stored, which returns early.
        isSignalReceivingAllowed = false;
        if (groupClassTimer != null) {
            groupClassTimer.cancel();
        }
        for (CountDownTimer timer : groupClassTimers) {
            timer.cancel();
        }
        groupClassTimers.clear();
        cancelCalls();
        if (upcomingEventEntity == null) {
            return;
        }
        if (upcomingEventEntity.getAppointmentType().isIndividual()) {
            LogUtils.i(TAG, "disconnectAndFinish(): if");
            // Individual appointments first send pause to the other side, then stop publishing
            // while this client is still connected, and only then disconnect.
            if (session != null) {
                session.sendSignal(SIGNAL_TYPE_REMOTE_CALL_PAUSE, null);
            }
            if (isSessionAvailable()) {
                stopPublish(session.getConnection().getConnectionId(), true);
            }
            disconnectFromSession();
        } else {
            LogUtils.i(TAG, "disconnectAndFinish(): else");
            disconnectFromSession();
        }
        if (streams != null) {
            streams.clear();
        }
    }

    private void cancelCalls() {
        LogUtils.i(TAG, "cancel callIsAuthorized");
        // Stops the authorization checks and disposes the metadata request; clearing the handle
        // makes a second call skip the dispose.
        authorizationCheckService.stop();
        LogUtils.i(TAG, "cancel connectCall");
        if (connectDisposable != null) {
            connectDisposable.dispose();
        }
        connectDisposable = null;
    }

    /**
     * remove stream
     *
     * @param connectionId       receiver connectionId from subscriber with not empty stream
     * @param allowSharingStream if true remove sharing stream else - remove regular subscriber stream
     */
    public void stopPublish(String connectionId, boolean allowSharingStream) {
        LogUtils.i(TAG, "Stop publish");
        // Needs both a session and a publisher; without a publisher nothing happens, including
        // subscriber cleanup. The sharing branch drops the matching sharing stream, or all of
        // them, and then removes every regular subscriber view; the other branch drops the
        // matching regular stream, or all of them. Both end by unpublishing.
        if (session != null && publisher != null) {
            LogUtils.i(TAG, "stopPublish(): connectionId=" + connectionId);
            if (allowSharingStream) {
                LogUtils.i(TAG, "stopPublish(): destroySubscriberVideoSharingOrAll()");
                destroySubscriberVideoSharingOrAll(connectionId);
                removeSubscriberViews();
            } else {
                LogUtils.i(TAG, "stopPublish(): destroySubscriberOrAll()");
                destroySubscriberOrAll(connectionId);
            }
            unpublishAndDestroyPublisher();
        }
    }

    private void unpublishAndDestroyPublisher() {
        LogUtils.i(TAG, "Unpublish publisher");
        // Unpublishing always happens, but stopping the capturer and clearing the publisher field
        // happen only while a view is attached; with no view the field keeps the unpublished
        // instance.
        session.unpublish(publisher);
        if (publisher != null && isViewAttached()) {
            LogUtils.i(TAG, "removePublisherView()");
            getView().removePublisherView(publisher.getView());
            LogUtils.i(TAG, "Destroy publisher");
            publisher.getCapturer().stopCapture();
            publisher = null;
        }
    }

    private boolean destroySubscriber(String connectionId) {
        LogUtils.i(TAG, "destroySubscriber");
        // Only removes the subscriber's stream from the tracked list; the subscriber stays in the
        // map and is not unsubscribed from the session. The result tells destroySubscriberOrAll
        // whether the id was found.
        if (connectionId != null && subscribers != null && subscribers.containsKey(connectionId)) {
            removeStream(subscribers.get(connectionId).getStream());
            LogUtils.i(TAG, "destroySubscriber: destroy()");
            return true;
        }
        return false;
    }

    private void destroySubscriberOrAll(String connectionId) {
        LogUtils.i(TAG, "destroySubscriberOrAll");
        // When the id is null or unknown, the streams of all regular subscribers are dropped
        // instead.
        if (!destroySubscriber(connectionId)) {
            destroyAllSubscribers(subscribers);
        }
    }

    private void destroySubscriberVideoSharingOrAll(String connectionId) {
        // Same fallback for screen sharing: a known id drops one sharing stream, anything else
        // drops all sharing streams from the list.
        if (connectionId != null && videoSharingSubscribers != null && videoSharingSubscribers.containsKey(connectionId)) {
            removeStream(videoSharingSubscribers.get(connectionId).getStream());
        } else {
            destroyAllSubscribers(videoSharingSubscribers);
        }
    }

    private void destroyAllSubscribers(HashMap<String, Subscriber> subscribers) {
        LogUtils.i(TAG, "destroyAllSubscribers");
        // Only the streams list changes, never the map, so iterating the key set while removing
        // streams is allowed.
        if (subscribers != null) {
            for (String subscriberKey : subscribers.keySet()) {
                if (subscribers.containsKey(subscriberKey)) {
                    removeStream(subscribers.get(subscriberKey).getStream());
                }
            }
        }
    }

    /**
     * remove stream from stream array
     *
     * @param stream stream entity from which we can get unique streamId
     */
    private void removeStream(Stream stream) {
        // Matching uses Stream equality; the stream itself must not be null because its id is
        // logged first, and a null list means nothing is tracked.
        if (streams != null) {
            LogUtils.i(TAG, "removeStream: streamId=" + stream.getStreamId());
            streams.remove(stream);
        }
    }

    /**
     * remove all subscribers views
     */
    private void removeSubscriberViews() {
        LogUtils.i(TAG, "removeSubscriberViews()");
        // Removes views only; the map entries and the subscriptions remain.
        if (subscribers != null) {
            for (String connectionSubscriberId : subscribers.keySet()) {
                LogUtils.i(TAG, "removeSubscriberView: connectionSubscriberId=" + connectionSubscriberId);
                if (isViewAttached()) {
                    getView().removeSubscriberView(subscribers.get(connectionSubscriberId).getView());
                }
            }
        }
    }

    private void unsubscribe(String connectionId) {
        // After unsubscribing the one subscriber and dropping its stream, the whole regular map is
        // set to null, so every regular entry is forgotten until onStreamReceived builds a new
        // map.
        if (session != null && subscribers != null && connectionId != null && subscribers.containsKey(connectionId)) {
            session.unsubscribe(subscribers.get(connectionId));
            removeStream(subscribers.get(connectionId).getStream());
            subscribers = null;
        }
    }

    /**
     * set publisher state
     *
     * @param isPublish - state
     */
    public void mutePublisher(boolean isPublish) {
        // The argument is the new publish-audio state: false mutes and true unmutes. Unlike the
        // no-argument version, no patientMuted signal is sent.
        LogUtils.i(TAG, "mutePublisher = " + isPublish);
        if (publisher != null) {
            publisher.setPublishAudio(isPublish);
        }
    }

    public boolean isUserMute() {
        return isUserMute;
    }

    public void mutePublisherByUser() {
        // Flips the user's own mute flag, then toggles the publisher's audio. Example: audio on
        // and flag false becomes flag true and audio off, and the signal is sent because the flag
        // is set.
        isUserMute = !isUserMute;
        mutePublisher();
    }

    public void mutePublisher() {
        // Toggles publishing of audio; the value called newMuteState is the new publish-audio
        // value, so true means audio was just turned on. The signal goes out when audio was turned
        // on or the user flag is set; for example audio on with flag false turns audio off and
        // sends nothing.
        if (publisher != null) {
            boolean newMuteState = !publisher.getPublishAudio();
            publisher.setPublishAudio(newMuteState);
            LogUtils.i(TAG, "mutePublisher: newMuteState=" + newMuteState + " isUserMute=" + isUserMute);
            if(newMuteState || isUserMute) {
                sendPatientMutedSignal();
            }
        }
    }

    private void sendPatientMutedSignal() {
        if (session != null && publisher != null) {
            try {
                // The muted flag is read from the publisher after the toggle, so it reports the
                // state just set; a serialization failure is logged and no signal is sent.
                MuteData muteData = new MuteData(getPreferenceProvider().getPatient().getPatientId(), !publisher.getPublishAudio());
                String muteJsonData = jsonMapper.objectToJson(muteData);
                LogUtils.i(TAG, "sendPatientMutedSignal: " + muteJsonData);
                session.sendSignal(SIGNAL_PATIENT_MUTED, muteJsonData);
            } catch (JsonMapperException e) {
                LogUtils.printStackTrace(e);
            }
        }
    }

    public void cancelFrontCamera() {
        if (publisher != null) {
            // Toggles video publishing rather than only the front camera. When video ends up off,
            // the user's photo is loaded into the photo view, and the view is told the new video
            // state either way.
            boolean isShouldSetPublishVideo = !publisher.getPublishVideo();
            publisher.setPublishVideo(isShouldSetPublishVideo);
            if (!publisher.getPublishVideo()) {
                downloadPhoto();
            }
            if (isViewAttached()) {
                getView().changePublisherState(publisher.getPublishVideo());
            }
        }
    }

    public void sendChatMessage(ChatMessageEntity messageEntity) {
        if (session != null) {
            // Chat goes out as a chatNew session signal carrying the serialized entity; incoming
            // chatNew signals are handled by showMessage. A serialization failure is logged and
            // nothing is sent.
            try {
                LogUtils.d(TAG, "Thread" + Thread.currentThread().getName());
                String signalData = jsonMapper.objectToJson(messageEntity);
                LogUtils.v(TAG, "Send chat message: " + signalData);
                session.sendSignal(SIGNAL_TYPE_CHAT, signalData);
            } catch (JsonMapperException e) {
                LogUtils.printStackTrace(e);
            }
        }
    }

    private void sendIsMuteAllState() {
        // Sends an isMuteAllState signal with no payload; incoming muteAllState and muteAll
        // signals both go to changeMuteAllState.
        if (session != null) {
            LogUtils.i(TAG, "sendIsMuteAllState: ");
            session.sendSignal(SIGNAL_IS_MUTE_ALL_STATE, null);
        }
    }

    private void logOpenTokError(OpentokError opentokError, boolean isErrorToShow) {
        // The shown text is built from the same two string resources whatever the error is, and it
        // appears only when isErrorToShow is set.
        Throwable error = new Throwable(getContext().getString(R.string.server_error_try_again,
                getContext().getString(R.string.no_internet_connection_error)));
        if (isErrorToShow && isViewAttached()) {
            getView().showErrorOnVideoFragment(error);
        }
        OpentokError.ErrorCode errorCode = opentokError.getErrorCode();
        // Only SubscriberServerCannotFindStream gets an extra low-quality message, and it is shown
        // even when isErrorToShow is false.
        switch (errorCode) {
            case SubscriberServerCannotFindStream:
                if (isViewAttached()) {
                    getView().internetLowQuality(getContext().getString(R.string.unable_to_find_stream));
                }
                break;
            default:
                break;
        }
        LogUtils.e(TAG, "Error Domain: " + opentokError.getErrorDomain().name());
        LogUtils.e(TAG, "Error Code: " + errorCode.name());
    }

    private void initialiseVideoSession(StreamingMetadata streamingMetadata) {
        // Each call replaces the session field. The presenter registers as session, signal and
        // connection listener before connect, so it receives every callback from that session; the
        // token comes from the fetched metadata.
        session = new Session.Builder(getContext(), streamingMetadata.getApiKey(), streamingMetadata.getSessionId()).build();
        session.setSessionListener(this);
        session.setSignalListener(this);
        session.setConnectionListener(this);
        session.connect(streamingMetadata.getToken());
    }

    private void initializePublisher() {
        LogUtils.i(TAG, "initialize publisher");
        // Support appointments keep their controls as they are here; other types show the
        // publisher, audio and controls as enabled.
        if (isViewAttached() && !upcomingEventEntity.getAppointmentType().isSupport()) {
            getView().changePublisherState(true);
            getView().changeAudioState(true);
            getView().switchUiControlsVisibility(true);
        }

        // A new publisher is built on every call, with a video track only when isVideoEnabled is
        // set, and its view is attached before any publishing.
        publisher = new Publisher.Builder(getContext()).videoTrack(isVideoEnabled).build();
        publisher.setPublisherListener(this);
        publisher.setCameraListener(this);
        publisher.getRenderer().setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL);
        if (isViewAttached()) {
            getView().addPublisherView(publisher.getView());
        }
        // Individual appointments publish at once; group and support publish here only if the
        // class already started, otherwise startShareAndSubscribe publishes later. Example: a
        // group class not yet started builds the publisher but does not publish it.
        if (!upcomingEventEntity.getAppointmentType().isGroupOrSupport() || upcomingEventEntity.isStarted()) {
            startShareStream();
        }
        if (isViewAttached() && upcomingEventEntity.getAppointmentType().isSupport()) {
            getView().reinitButtonStates();
        }
        // When DateUtils.isTime is false for this appointment, the new publisher starts with its
        // audio muted.
        if (!DateUtils.isTime(upcomingEventEntity)) {
            mutePublisher(false);
        }
    }

    /**
     * start to publish outgoing stream
     */
    private void startShareStream() {
        // A null publisher stream means it is not yet published, so repeated calls, one for each
        // received group stream, publish only once; an attached view is required.
        if (publisher != null && isViewAttached() && publisher.getStream() == null) {
            LogUtils.i(TAG, "startShareStream: session.publish(publisher)");
            session.publish(publisher);
            getView().changeVideoFragmentContent(true, true);
        }
    }

    /**
     * Generate subscriber and subscribe to stream
     *
     * @param stream           subscribing stream
     * @param subscribeToVideo if true app will display video from subscribing stream else - video is not subscribed
     * @param isScreenShare    true - stream receiving with shared screen
     */
    private void subscribeToStream(Stream stream, boolean subscribeToVideo, boolean isScreenShare) {
        LogUtils.i(TAG, "Generate new subscriber");
        // An existing subscriber of the same kind for this connection is dropped from its map so
        // the new one replaces it. For a regular stream the connection's sharing entry is also
        // removed when no screen stream is tracked any more.
        if (isStreamConnected(stream)
                && subscribers.containsKey(stream.getConnection().getConnectionId()) && !isScreenShare) {
            subscribers.remove(stream.getConnection().getConnectionId());
            removeVideoSharingSubscriber(stream);
        } else if (videoSharingSubscribers.containsKey(stream.getConnection().getConnectionId()) && isScreenShare) {
            videoSharingSubscribers.remove(stream.getConnection().getConnectionId());
        }
        Subscriber subscriber = new Subscriber.Builder(getContext(), stream).build();
        subscriber.setSubscriberListener(this);
        subscriber.getRenderer().setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL);
        // Video subscribers also get this presenter as video listener, which drives
        // onVideoDataReceived; audio-only subscribers do not.
        if (subscribeToVideo) {
            subscriber.setSubscribeToVideo(true);
            subscriber.setVideoListener(this);
        } else {
            subscriber.setSubscribeToVideo(false);
        }
        // Without a session nothing is subscribed, and the subscriber's view is removed when a
        // view is attached.
        if (session != null) {
            session.subscribe(subscriber);
        } else if (isViewAttached()) {
            getView().removeSubscriberView(subscriber.getView());
            subscriber = null;
        }
        // Only subscribers for consult connections are stored. isConsult is false only for support
        // appointments whose connection data names the Patient role, so in individual and group
        // appointments every connected stream is stored.
        if (isStreamConnected(stream) && isConsult(stream.getConnection().getData())) {
            if (!isScreenShare) {
                subscribers.put(stream.getConnection().getConnectionId(), subscriber);
            } else {
                videoSharingSubscribers.put(stream.getConnection().getConnectionId(), subscriber);
            }
        }
        // Authorization checks are started again for each subscription, as well as in onConnected.
        authorizationCheckService.start();
    }

    /**
     * remove subscriber from shared screen storage if no screen sharing stream is left
     *
     * @param stream stream entity from which we can get unique streamId
     */
    private void removeVideoSharingSubscriber(Stream stream) {
        boolean isTypeScreen = false;
        // Scans every tracked stream; if any screen-type stream is still present the sharing entry
        // is kept, otherwise the sharing entry for this stream's connection is removed.
        for (Stream s : streams) {
            if (isVideoTypeScreen(s)) {
                isTypeScreen = true;
            }
        }
        if (!isTypeScreen) {
            videoSharingSubscribers.remove(stream.getConnection().getConnectionId());
        }
    }

    private void unsubscribeFromStream(Stream stream) {
        LogUtils.i(TAG, "unsubscribeFromStream");
        // The stream leaves the tracked list first. The view calls below need no separate view
        // check because isRegularSubscriber and isSharingSubscriber already require an attached
        // view.
        streams.remove(stream);
        if (isStreamConnected(stream)) {
            String connectionId = stream.getConnection().getConnectionId();
            if (isRegularSubscriber(stream, connectionId)) {
                hideControlsIndividualAppointment();
                getView().removeSubscriberView(subscribers.get(connectionId).getView());
                subscribers.remove(connectionId);
            } else if (isSharingSubscriber(stream, connectionId)) {
                hideControlsIndividualAppointment();
                getView().removeSubscriberView(videoSharingSubscribers.get(connectionId).getView());
                videoSharingSubscribers.remove(connectionId);
                if (subscribers != null) {
                    for (String subscriberKey : subscribers.keySet()) {
                        if (isViewAttached()) {
                            getView().removeSubscriberView(subscribers.get(subscriberKey).getView());
                        }
                        if (isConsult(stream.getConnection().getData())) {
                            subscribers.get(subscriberKey).setSubscribeToVideo(true);
                            attachSubscriberView(subscriberKey);
                        }
                    }
                }
            }
        }
    }

    private boolean isRegularSubscriber(Stream stream, String connectionSubscriberId) {
        // Matches only when the stored subscriber's stream equals this stream, so a dropped stream
        // whose subscriber was already replaced by a newer one leaves the map alone.
        return !isVideoTypeScreen(stream) && subscribers != null && subscribers.containsKey(connectionSubscriberId)
                && subscribers.get(connectionSubscriberId).getStream().equals(stream) && isViewAttached();
    }

    private boolean isSharingSubscriber(Stream stream, String connectionSubscriberId) {
        // Same rule for screen sharing: the stream must be of screen type and be the one the
        // stored sharing subscriber holds.
        return isVideoTypeScreen(stream) && videoSharingSubscribers != null && videoSharingSubscribers.containsKey(connectionSubscriberId)
                && videoSharingSubscribers.get(connectionSubscriberId).getStream().equals(stream) && isViewAttached();
    }

    private void hideControlsIndividualAppointment() {
        // Callers have already checked that a view is attached; only individual appointments hide
        // the controls.
        if (upcomingEventEntity.getAppointmentType().isIndividual()) {
            getView().switchUiControlsVisibility(false);
        }
    }

    /*_______________________________________________
     ********* session event listener signals ********
     ________________________________________________*/

    @Override
    public void onConnected(Session session) {
        LogUtils.i(TAG, "Session Connected. Session id = " + session.getSessionId());
        // Group classes do not report CONNECTED here; they report CONNECTED_TO_STREAM later in the
        // subscriber onConnected.
        if (upcomingEventEntity.getAppointmentType().isIndividualOrSupport() && isViewAttached()) {
            getView().connectedToSession(ConnectionStatus.CONNECTED);
        }
        authorizationCheckService.start();
    }

    @Override
    public void onDisconnected(Session session) {
        LogUtils.i(TAG, "Session onDisconnected()");
        // The session used in this method is the callback argument, while isSessionAvailable
        // checks the field. With a view attached the field's session is disconnected and the
        // opponent is reported as gone.
        if (isViewAttached()) {
            disconnectFromSession();
            getView().connectedToSession(ConnectionStatus.DISCONNECTED);
            getView().handleOpponentConnectionStatus(false,
                    isConsult(session.getConnection() != null ? session.getConnection().getData() : null));
        }
        // Non-support appointments stop publishing with sharing cleanup; support appointments only
        // drop regular streams. Both need the field's session to still have a connection.
        if (!upcomingEventEntity.getAppointmentType().isSupport() && (isSessionAvailable())) {
            stopPublish(session.getConnection().getConnectionId(), true);
        } else if (isSessionAvailable()) {
            destroySubscriberOrAll(session.getConnection().getConnectionId());
        }
        removeSubscriberView();
        if (isSessionAvailable()) {
            unsubscribe(session.getConnection().getConnectionId());
        }
    }

    @Override
    public void onConnectionCreated(Session session, Connection connection) {
        LogUtils.i(TAG, "Session - Connection created.");
        LogUtils.i(TAG, "connectionId=" + (connection != null ? connection.getConnectionId() : "null"));
        // A connection counts as remote when it is not this client's own and its connection data
        // parses to no user model or to a user id other than the current user. Outside support
        // appointments no model is parsed, so any other connection is remote.
        boolean isConnectionRemote = false;
        if (connection != null && this.session != null && (getUserModel(connection.getData()) == null
                || !getUserModel(connection.getData()).getUserId().equals(getUserId()))) {
            isConnectionRemote = !connection.equals(this.session.getConnection());
        }
        if (isConnectionRemote) {
            handleRemoteConnection(connection, isConnectionRemote, DEFAULT_USER_NAME);
        }
    }

    @Override
    public void onConnectionDestroyed(Session session, Connection connection) {
        LogUtils.i(TAG, "Session - Connection destroyed. ConnectionId = "
                + (connection != null ? connection.getConnectionId() : "null"));
        // Only another client's connection counts, and only with a view attached is it removed
        // from the user list.
        boolean isConnectionRemote = connection != null && this.session != null
                && !connection.equals(this.session.getConnection());
        if (isConnectionRemote && isViewAttached()) {
            userConnections.remove(connection.getConnectionId());
            // For a qualifying connection its subscriber stream is dropped, this client stops
            // publishing and the opponent is shown as disconnected.
            if (canRemoveSubscriberAfterConnectionDestroyed(connection)) {
                destroySubscriber(connection.getConnectionId());
                stopPublish(session.getConnection().getConnectionId(), true);
                if (isViewAttached()) {
                    getView().handleOpponentConnectionStatus(false, isConsult(connection.getData()));
                }
            }
        }
        // Individual appointments always close the communication dialog and show content,
        // whichever connection went away.
        if (isViewAttached() && upcomingEventEntity.getAppointmentType().isIndividual()) {
            getView().destroySelectCommunicationDialog();
            getView().showContent();
        }
    }

    private boolean canRemoveSubscriberAfterConnectionDestroyed(Connection connection) {
        // && binds tighter than ||, so this reads individual || (support && consult && session
        // available). Example: a support appointment losing a patient connection gives false, so
        // its subscriber is kept.
        return upcomingEventEntity.getAppointmentType().isIndividual()
                || upcomingEventEntity.getAppointmentType().isSupport() && isConsult(connection.getData())
                && isSessionAvailable();
    }

    @Override
    public void onError(Session session, OpentokError opentokError) {
        LogUtils.d(TAG, "Session onError()");
        // Errors that isSessionReloadingError lists are logged but not shown to the user.
        logOpenTokError(opentokError, !isSessionReloadingError(opentokError));
    }

    private boolean isSessionReloadingError(OpentokError opentokError) {
        return opentokError.getErrorCode() == OpentokError.ErrorCode.SessionNullOrInvalidParameter
                || opentokError.getErrorCode() == OpentokError.ErrorCode.UnknownPublisherInstance
                || opentokError.getErrorCode() == OpentokError.ErrorCode.SessionDisconnected;
    }

    @Override
    public void onStreamReceived(Session session, Stream stream) {
        LogUtils.i(TAG, "Stream Received streamId=" + stream.getStreamId());
        // The list and both maps are created here when missing, covering a stream that arrives
        // before startCall or after unsubscribe set the regular map to null; a stream already
        // tracked is not added twice.
        if (streams == null) {
            streams = new ArrayList<>();
        }
        if (!streams.contains(stream)) {
            streams.add(stream);
        }
        if (subscribers == null) {
            subscribers = new HashMap<>();
        }
        if (videoSharingSubscribers == null) {
            videoSharingSubscribers = new HashMap<>();
        }
        if (subscribers != null) {
            // Support and group share the group handling; any other format type receives no
            // handling here.
            switch (upcomingEventEntity.getAppointmentType().getFormatType()) {
                case INDIVIDUAL:
                    handleIndividualStreamReceived(stream);
                    break;
                case SUPPORT:
                case GROUP:
                    handleGroupClassStreamReceived(stream);
                    break;
                default:
            }
        }
    }

    private void handleIndividualStreamReceived(Stream stream) {
        LogUtils.i(TAG, "Start to handle stream, received for Individual class");
        // Video is subscribed when isConsult is true; isConsult is always true outside support
        // appointments, so individual streams always get video.
        subscribeToStream(stream, isConsult(stream.getConnection().getData()),isVideoTypeScreen(stream));
    }

    private void handleGroupClassStreamReceived(Stream stream) {
        LogUtils.i(TAG, "Start to handle stream, received for group class");
        long leftTimeToStart = upcomingEventEntity.getTimeToStart();
        // Example: 120000 ms to the start is positive and 300000 minus 120000 leaves 180000, so a
        // two-minute timer runs; at 600000 ms, or at zero or less, share and subscribe happen at
        // once.
        if (leftTimeToStart > 0L && (GROUP_CLASS_INTERVAL - leftTimeToStart) > 0L) {
            // While a support class waits to start, existing subscribers lose audio, this client
            // is muted and controls are hidden; enableAudio undoes all three when the timer
            // finishes.
            if (upcomingEventEntity.getAppointmentType().isSupport()) {
                muteSubscribers();
                mutePublisher(false);
                if (isViewAttached()) {
                    getView().switchUiControlsVisibility(false);
                }
            }
            startGroupClassTimer(leftTimeToStart, stream);
        } else {
            startShareAndSubscribe(stream);
        }
    }

    private void muteSubscribers() {
        LogUtils.i(TAG, "muteSubscribers()");
        if (subscribers != null) {
            for (Subscriber subscriber : subscribers.values()) {
                if (subscriber != null) {
                    subscriber.setSubscribeToAudio(false);
                }
            }
        }
    }

    private void startGroupClassTimer(long leftTimeToStart, Stream stream) {
        // CountDownTimer calls onFinish once the full duration has elapsed; each timer keeps the
        // stream it was created for, so several streams in the waiting window each start their own
        // subscription.
        groupClassTimer = new CountDownTimer(leftTimeToStart, TIMER_TICK_DELAY) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.i(TAG, "MILLISECONDS LEFT " + String.valueOf(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                LogUtils.i(TAG, "Timer is finished");
                startShareAndSubscribe(stream);
                if (upcomingEventEntity.getAppointmentType().isSupport()) {
                    enableAudio();
                }
            }
        };
        groupClassTimer.start();
        groupClassTimers.add(groupClassTimer);
    }

    private void startShareAndSubscribe(Stream stream) {
        // Marking the appointment started makes later initializePublisher calls publish
        // immediately. Group and support try to publish before subscribing, and the status
        // reported depends on whether the stream's connection is a consult.
        upcomingEventEntity.setStarted(true);
        boolean isConsult = isConsult(stream.getConnection().getData());
        if (upcomingEventEntity.getAppointmentType().isGroupOrSupport()) {
            startShareStream();
        }
        subscribeToStream(stream, isConsult,isVideoTypeScreen(stream));
        if (isViewAttached()) {
            getView().connectedToSession(isConsult ? ConnectionStatus.CONNECTING_TO_STREAM : ConnectionStatus.CONNECTING_TO_PATIENT_STREAM);
        }
    }

    private void enableAudio() {
        LogUtils.i(TAG, "enableAudio()");
        // Restores audio on every tracked regular subscriber, unmutes this client and shows the
        // controls and the publisher view.
        for(Subscriber subscriber : subscribers.values()) {
            subscriber.setSubscribeToAudio(true);
        }
        mutePublisher(true);
        if(isViewAttached()) {
            getView().switchUiControlsVisibility(true);
            getView().showPublisher();
        }
    }

    @Override
    public void onStreamDropped(Session session, Stream stream) {
        LogUtils.i(TAG, "Session onStreamDropped(): streamId=" + stream.getStreamId());
        // canUnsubscribeFromStream already requires an attached view, which covers the getView
        // call below.
        if (canUnsubscribeFromStream()) {
            unsubscribeFromStream(stream);
            // Once both maps are empty in a non-support appointment, publishing stops; the dropped
            // stream's type decides which cleanup branch stopPublish takes, and the fragment
            // switches back to its non-video content.
            if (canStopPublish() && !upcomingEventEntity.getAppointmentType().isSupport()) {
                stopPublish(session.getConnection().getConnectionId(), isVideoTypeScreen(stream));
                getView().changeVideoFragmentContent(false, true);
            }
        }
    }

    private boolean canUnsubscribeFromStream() {
        // Needs at least one map, an attached view and a session that still has a connection.
        return (subscribers != null || videoSharingSubscribers != null) && isViewAttached() && isSessionAvailable();
    }

    private boolean canStopPublish() {
        // True only when neither map holds any subscriber; a null map counts as empty.
        return (videoSharingSubscribers == null || videoSharingSubscribers.isEmpty())
                && (subscribers == null || subscribers.isEmpty());
    }


    /*_______________________________________________
     ********* publisher event listener signals ******
     ________________________________________________*/

    @Override
    public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
        LogUtils.i(TAG, "Publisher Stream Created");
    }

    @Override
    public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {
        LogUtils.i(TAG, "Publisher Stream Destroyed");
    }

    @Override
    public void onError(PublisherKit publisherKit, OpentokError opentokError) {
        // Publisher errors are logged without showing the generic error.
        logOpenTokError(opentokError, false);
    }

    /*_______________________________________________
     ********* camera event listener signals **********
     ________________________________________________*/

    @Override
    public void onCameraChanged(Publisher publisher, int i) {
        LogUtils.i(TAG, "Publisher Camera Changed");
    }

    @Override
    public void onCameraError(Publisher publisher, OpentokError opentokError) {
        // Camera errors are also logged without showing the generic error.
        logOpenTokError(opentokError, false);
    }

    /*_______________________________________________
     ********* subscriber listener signals ***********
     ________________________________________________*/

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onConnected(SubscriberKit subscriberKit) {
        // Any exception while handling this event is caught and logged, so a subscriber whose
        // stream or connection is gone does not crash the callback.
        LogUtils.i(TAG, "Subscriber Connected");
        try {
            // Registers the connection with the server; the call returns at once for individual
            // appointments.
            sendConnectionInfoRequest(subscriberKit.getStream().getConnection().getConnectionId());
            if (upcomingEventEntity.getAppointmentType().isGroupOrSupport()) {
                boolean isCurrentUser = isCurrentUser(subscriberKit);
                // Example: a group class always shows full video; a support class shows it for a
                // consult stream or when isCurrentUser is true, which also happens when no user
                // data is available.
                boolean isShowFullVideo = (isUserDataAvailable(subscriberKit) &&
                        isConsult(subscriberKit.getStream().getConnection().getData()))
                        || isCurrentUser || upcomingEventEntity.getAppointmentType().isGroup();
                if (isShowFullVideo && isViewAttached()) {
                    getView().changeVideoFragmentContent(true, !isCurrentUser);
                }
                sendIsMuteAllState();
                if (isViewAttached()) {
                    getView().connectedToSession(ConnectionStatus.CONNECTED_TO_STREAM);
                }
            }
            // While any screen share is active the sharing views are attached and regular
            // subscribers lose video; since reloadAttachedSubscribers skips video-less
            // subscribers, the regular views stay detached.
            if (!videoSharingSubscribers.isEmpty()) {
                for (String videoSharingSubscriberKey : videoSharingSubscribers.keySet()) {
                    attachSubscriberVideoView(videoSharingSubscriberKey);
                }
                for (String regularSubscriberKey : subscribers.keySet()) {
                    if (isViewAttached()) {
                        getView().removeSubscriberView(subscribers.get(regularSubscriberKey).getView());
                    }
                    subscribers.get(regularSubscriberKey).setSubscribeToVideo(false);
                    attachSubscriberView(regularSubscriberKey);
                }
            } else {
                attachSubscriberView(subscriberKit.getStream().getConnection().getConnectionId());
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "subscriber was dead");
        }
    }

    private boolean isCurrentUser(SubscriberKit subscriberKit) {
        // Defaults to true when the connection data is missing or does not parse to a user model,
        // which is every case outside support appointments.
        if (isUserDataAvailable(subscriberKit)) {
            ConnectionUserModel userModel = getUserModel(subscriberKit.getStream().getConnection().getData());
            if (userModel != null) {
                return userModel.getUserId().equals(getUserId());
            }
        }
        return true;
    }

    private boolean isUserDataAvailable(SubscriberKit subscriberKit) {
        // Checks each link from the subscriber to its connection data, so no step dereferences
        // null.
        return subscriberKit != null && subscriberKit.getStream() != null
                && subscriberKit.getStream().getConnection() != null
                && subscriberKit.getStream().getConnection().getData() != null;
    }

    @Override
    public void onDisconnected(SubscriberKit subscriberKit) {
        LogUtils.i(TAG, "Subscriber Disconnected");
    }

    @Override
    public void onError(SubscriberKit subscriberKit, OpentokError opentokError) {
        // Subscriber errors are logged without showing the generic error.
        logOpenTokError(opentokError, false);
    }

    /*___________________________________________________________
     ********* audio/video event listener signals ***************
     ____________________________________________________________*/

    @Override
    public void onVideoDataReceived(SubscriberKit subscriberKit) {
        LogUtils.i(TAG, "SubscriberKit Video data received. Prefered Frame Rate = " + subscriberKit.getPreferredFrameRate());
        // Runs on every video data event, so each one schedules a delayed container reload.
        reloadVideoContainers();
    }

    private void reloadVideoContainers() {
        // Only on Android O or later and only for group and support classes; the view check runs
        // inside the delayed task because the view can detach during the 400 ms wait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && upcomingEventEntity.getAppointmentType().isGroupOrSupport()) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (isViewAttached()) {
                    getView().reloadVideoContainers();
                }
            }, VIDEO_RELOAD_DELAY);
        }
    }

    @Override
    public void onVideoDisabled(SubscriberKit subscriberKit, String reason) {
        LogUtils.i(TAG, "SubscriberKit onVideoDisabled. Reason = " + reason);
    }

    @Override
    public void onVideoEnabled(SubscriberKit subscriberKit, String reason) {
        LogUtils.i(TAG, "SubscriberKit onVideoEnabled. Reason = " + reason);
    }

    @Override
    public void onVideoDisableWarning(SubscriberKit subscriberKit) {
        LogUtils.i(TAG, "SubscriberKit onVideoDisableWarning. " + subscriberKit.getPreferredFrameRate());
    }

    @Override
    public void onVideoDisableWarningLifted(SubscriberKit subscriberKit) {
        LogUtils.i(TAG, "SubscriberKit onVideoDisabledWarningLifted. " + subscriberKit.getPreferredFrameRate());
    }

    /*_______________________________________________
     ********* signal listener signals ***************
     ________________________________________________*/

    @Override
    public void onSignalReceived(Session session, String type, String data, Connection connection) {
        LogUtils.i(TAG, "On Signal received: ");
        LogUtils.i(TAG, "Session: " + session.toString());
        LogUtils.i(TAG, "type: " + type);
        LogUtils.i(TAG, "data: " + data);
        LogUtils.i(TAG, "isSignalReceivingAllowed: " + isSignalReceivingAllowed);
        // Signals from this client's own connection still pass the gate; isConnectionRemote lets
        // each case decide whether to react to them.
        if (isSignalReceivingAllowed) {
            boolean isConnectionRemote = connection != null && this.session != null
                    && !connection.equals(this.session.getConnection());
            LogUtils.i(TAG, "remote: " + isConnectionRemote);
            switch (type) {
                case SIGNAL_TYPE_CHAT:
                    showMessage(data);
                    break;
                case SIGNAL_TYPE_REMOTE_CALL_START:
                    if (isConnectionRemote && isViewAttached()) {
                        // Collision example: both sides call startCall together, so each has
                        // isCalling set when the other's callstart arrives; each resets the flag
                        // and sends callterminate, and each then receives terminate and shows the
                        // call as ended.
                        if (isCalling) {
                            isCalling = false;
                            session.sendSignal(SIGNAL_TYPE_REMOTE_CALL_TERMINATE, null);
                        } else {
                            isCalling = true;
                            getView().remoteUserCalling();
                        }
                    }
                    break;
                case SIGNAL_TYPE_REMOTE_CALL_SUCCESS:
                    // Success ends the handshake; only an answer from the other side starts
                    // publishing here.
                    isCalling = false;
                    if (isConnectionRemote) {
                        startPublish();
                    }
                    break;
                case SIGNAL_TYPE_REMOTE_CONNECTION:
                    // For individual appointments the payload is the remote user's name. Support
                    // appointments start publishing on the first such signal while no publisher
                    // exists; group classes ignore it.
                    if (upcomingEventEntity.getAppointmentType().isIndividual()) {
                        handleRemoteConnection(connection, isConnectionRemote, data);
                    } else {
                        if (upcomingEventEntity.getAppointmentType().isSupport() && publisher == null) {
                            startPublish();
                        }
                    }
                    break;
                case SIGNAL_TYPE_REMOTE_CALL_FINISHED:
                    if (isConnectionRemote && isViewAttached())
                        getView().connectedToSession(ConnectionStatus.APPOINTMENT_FINISHED);
                    break;
                case SIGNAL_TYPE_REMOTE_CALL_TERMINATE:
                    if (isConnectionRemote && isViewAttached()) {
                        isCalling = false;
                        getView().showContent();
                        getView().remoteCallTerminated();
                    }
                    break;
                case SIGNAL_LOGOUT_EVENT:
                    // Only a logout event whose payload equals the current user id forces
                    // navigation to the login screen.
                    if (data != null && data.equals(getUserId())) {
                        forceLogoutEvent();
                    }
                    break;
                case SIGNAL_TYPE_REMOTE_SWITCHED_TO_PHONE:
                    if (isViewAttached()) {
                        getView().switchedToPhoneCall();
                    }
                    break;
                case SIGNAL_MUTE_ALL_STATE:
                case SIGNAL_MUTE_ALL:
                    // Both mute-all signal types carry the same JSON payload and are handled
                    // alike.
                    changeMuteAllState(data);
                    break;
                default:
                    break;
            }
        }
    }

    public void sendSignalPause() {
        // Requires an existing session; unlike the other senders it does not check for null.
        session.sendSignal(SIGNAL_TYPE_REMOTE_CALL_PAUSE, null);
    }

    private void forceLogoutEvent() {
        // Sends the user to login with a SECOND_DEVICE_LOGIN error attached.
        getNavigator().navigateToLogin(getContext(), new Error4xxEntity(new Error4xxEntity.Error(ErrorType.SECOND_DEVICE_LOGIN)));
    }

    private void changeMuteAllState(String muteAllStateJson) {
        try {
            // A payload that fails to parse is logged and the mute state on the view stays as it
            // was.
            MuteAllData muteAllData = jsonMapper.jsonToObject(muteAllStateJson, MuteAllData.class);
            if (isViewAttached()) {
                LogUtils.i(TAG, "changeMuteAllState: isMuteAll=" + muteAllData.isMuteAll());
                getView().setMute(muteAllData.isMuteAll());
            }
        } catch (JsonMapperException e) {
            LogUtils.printStackTrace(e);
        }
    }

    private void handleRemoteConnection(Connection connection, boolean isConnectionRemote, String userName) {
        LogUtils.i(TAG, "handleRemoteConnection: remote=" + isConnectionRemote);
        if (isConnectionRemote) {
            RemoteUser remoteUser = new RemoteUser();
            // A known connection keeps its stored name unless that is still the placeholder.
            // Example: onConnectionCreated stores "Remote user", and a later "rc" signal with a
            // real name replaces it; any later name is then ignored.
            if (userConnections.containsKey(connection.getConnectionId())) {
                remoteUser = userConnections.get(connection.getConnectionId());
                if (remoteUser.getUserName().equalsIgnoreCase(DEFAULT_USER_NAME) && userName != null) {
                    remoteUser.setUserName(userName);
                }
            } else {
                remoteUser.setUserName(userName);
            }
            userConnections.put(connection.getConnectionId(), remoteUser);
        }
        // The view is updated for own connections as well, with isConnectionRemote false.
        if (isViewAttached()) {
            getView().handleOpponentConnectionStatus(isConnectionRemote, isConsult(connection.getData()));
        }
    }

    public void answerPatientCalling(boolean isCallAccepted, boolean isVideoEnabled) {
        // Answering always clears the pending-call flag; accepting publishes with the chosen video
        // setting, declining shows content and the terminated state.
        isCalling = false;
        if (isCallAccepted) {
            startVideoPublishing(isVideoEnabled);
        } else if (isViewAttached()) {
            getView().showContent();
            getView().remoteCallTerminated();
        }
        // Only individual appointments send the answer back as success or callterminate.
        if (upcomingEventEntity.getAppointmentType().isIndividual()) {
            sendMessageAnswerCalling(isCallAccepted);
        }
    }

    /**
     * Start publishing media
     *
     * @param isVideoEnabled true - with video, false - without
     */
    public void startVideoPublishing(boolean isVideoEnabled) {
        // Stores the video choice that initializePublisher passes to the publisher builder.
        this.isVideoEnabled = isVideoEnabled;
        startPublish();
    }

    private void startPublish() {
        LogUtils.i(TAG, "startPublish: ");
        // Support appointments always publish with video, whatever the caller chose.
        if (upcomingEventEntity.getAppointmentType().isSupport()) {
            isVideoEnabled = true;
        }
        initializePublisher();
        if (isViewAttached()) {
            getView().showContent();
        }
    }

    private void sendMessageAnswerCalling(boolean isAccepted) {
        if (session != null) {
            session.sendSignal(isAccepted ? SIGNAL_TYPE_REMOTE_CALL_SUCCESS : SIGNAL_TYPE_REMOTE_CALL_TERMINATE, null);
        }
    }

    private void showMessage(String data) {
        ChatMessageEntity messageEntity = null;
        try {
            // A payload that fails to parse leaves the entity null, and nothing is shown.
            messageEntity = ChatMessageEntity.fromJsonData(jsonMapper, data);
        } catch (JsonMapperException e) {
            LogUtils.printStackTrace(e);
        }
        if (messageEntity != null && isViewAttached()) {
            // In group and support classes, messages from patients other than the current user are
            // hidden; the user's own messages and messages from other roles are shown.
            if (upcomingEventEntity.getAppointmentType().isGroupOrSupport() &&
                    isPatientRole(messageEntity) && !getUserId().equalsIgnoreCase(messageEntity.getUserId())) {
                return;
            }
            getView().newChatMessageReceived(messageEntity);
        }
    }

    private boolean isPatientRole(ChatMessageEntity messageEntity) {
        // A null role type is treated as UNDEFINED; either the role name or the role type name
        // equal to "Patient", ignoring case, counts as a patient.
        RoleType roleType = messageEntity.getRoleType() == null ? RoleType.UNDEFINED : messageEntity.getRoleType();
        return "Patient".equalsIgnoreCase(messageEntity.getUserRoleName())
                || "Patient".equalsIgnoreCase(roleType.name());
    }

    private void sendConnectionInfoRequest(String connectionId) {
        if (!upcomingEventEntity.getAppointmentType().isGroupOrSupport()) {
            return;
        }
        // After the early return only group or support remain, so the group class id is always the
        // one used.
        int appointmentId = upcomingEventEntity.getAppointmentType().isGroupOrSupport() ? streamingMetadata.getGroupClassId() : streamingMetadata.getAppointmantId();
        RegisterConnectionBody registerConnectionBody = new RegisterConnectionBody(appointmentId, connectionId);
        // The result of registering the connection is only logged; failures do not reach the view.
        requestExecutor.execute(apiService.registerConnection(registerConnectionBody), new BaseLceResponseCallback<ResultEntity>(this, false) {
            @Override
            public void onSuccess(ResultEntity data) {
                LogUtils.d(TAG, "Connection info has been saved");
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.e(TAG, throwable.getMessage());
            }
        });
    }

    public void downloadPhoto() {
        if (isViewAttached()) {
            // Loads the current user's full photo into the view's photo view, used when the user's
            // own video is turned off.
            PhotoUtils.loadFullUserPhoto(getView().getPhotoView(), getUserId());
        }
    }

    private class VideoAppointmentCallBack implements AuthorizeResponseCallback<StreamingMetadata> {
        @Override
        public void onSuccess(StreamingMetadata streamingMetadata) {
            // Success stores the metadata, shows content and connects to the session; this is the
            // step that links getStreamingMetadata to connectToSession.
            VideoAppointmentPresenter.this.streamingMetadata = streamingMetadata;
            if (isViewAttached()) {
                getView().setData(VideoAppointmentPresenter.this.streamingMetadata);
                getView().showContent();
            }
            connectToSession();
        }

        @Override
        public void onError(Throwable error) {
            // The failure message is wrapped in the try-again string before being shown.
            Throwable throwable = new Throwable(getContext().getString(R.string.server_error_try_again, error.getMessage()));
            if (isViewAttached()) {
                getView().showError(throwable, false);
            }
        }

        @Override
        public void onAuthorizeError(Error4xxEntity error4xxEntity) {
            // Only three error codes get handling; any other code is ignored.
            switch (error4xxEntity.getError().getCode()) {
                case APP_SWICHED_TO_CALL:
                    if (isViewAttached()) {
                        getView().switchedToPhoneCall();
                    }
                    break;
                case STREAMING_EXCEPTION:
                    // The time-zone error is shown only while the view reports isQuitConsult.
                    if (isViewAttached() && getView().isQuitConsult()) {
                        getView().showError(new Throwable(getContext().getString(R.string.time_zone_sync_error)), false);
                    }
                    break;
                case NO_APPOINTMENT:
                    if (isViewAttached()) {
                        // Closing the appointment-finished dialog finishes the activity if a view
                        // is still attached.
                        getView().showAppointmentDialog(R.string.appointment_finished, true, true,
                                R.string.ok, 0, true, dialog -> {
                                    if (isViewAttached()) {
                                        getView().finishActivity();
                                    }
                                });
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private boolean isSessionAvailable() {
        // A session with a non-null connection is treated as connected.
        return session != null && session.getConnection() != null;
    }

    private static class VideoAppointmentResponseHandler extends ResponseHandler<StreamingMetadata> {
        VideoAppointmentResponseHandler(Context context, JsonMapper jsonMapper) {
            super(context, jsonMapper);
        }

        @Override
        protected boolean handle400Code(Context context, Response<StreamingMetadata> response) throws JsonMapperException {
            // Responses with code 400 go through the base class's 401 handling.
            return super.handle401Code(context, response);
        }
    }

    private boolean isStreamConnected(Stream stream) {
        // True when the stream and its connection exist, so connection ids can be read.
        return stream != null && stream.getConnection() != null;
    }

    private boolean isVideoTypeScreen(Stream stream){
        // Screen-sharing streams are recognised only by their OpenTok video type.
        return stream != null && stream.getStreamVideoType() ==
                Stream.StreamVideoType.StreamVideoTypeScreen;
    }

    private boolean isConsult(String connectionData) {
        // Only support appointments with connection data decide by role; everything else counts as
        // a consult. Example: support data with role "patient" gives false, while a group stream
        // gives true.
        if(canGetUserModelFromData(connectionData)) {
            ConnectionUserModel userModel = getUserModel(connectionData);
            return !userModel.getRoleValue().equalsIgnoreCase("Patient");
        } else {
            return true;
        }
    }

    private boolean canGetUserModelFromData(String connectionData) {
        // Connection data is treated as user JSON only in support appointments.
        return upcomingEventEntity != null
                && upcomingEventEntity.getAppointmentType() != null
                && upcomingEventEntity.getAppointmentType().isSupport() && connectionData != null;
    }

    private ConnectionUserModel getUserModel(String connectionData) {
        try {
            // Returns null outside support appointments and when the JSON cannot be parsed.
            if(upcomingEventEntity.getAppointmentType().isSupport()) {
                return jsonMapper.jsonToObject(connectionData, ConnectionUserModel.class);
            }
        } catch (JsonMapperException e) {
            LogUtils.printStackTrace(e);
        }
        return null;
    }

    private class CompleteAppointmentCallBack extends BaseLceResponseCallback<ResultEntity> {
        public CompleteAppointmentCallBack(VideoAppointmentPresenter presenter, boolean isNeedToDestroy) {
            // Passes false as the second argument to the base callback.
            super(presenter, isNeedToDestroy);
        }
        @Override
        public void onSuccess(ResultEntity resultEntity) {
            // Only success is handled here, by telling an attached view the completion request
            // succeeded.
            if(isViewAttached()) {
                getView().completeRequestSuccess();
            }
        }
    }
}
