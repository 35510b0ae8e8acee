/*
 * Drives the screen for one video appointment: it lays out individual versus group or support
 * sessions, hosts the publisher and subscriber video views, runs a once-per-second countdown,
 * auto-hides the call controls and shows an unread-chat badge. Presenter calls come in through the
 * VideoFragmentView overrides, while user actions go out through the host activity's presenter via
 * videoCommunicator. The main state is shared between these paths: timerDuration, isFinished,
 * isNotInitialize, isPublishingByUserEnabled and newMessageCounter. onCreate must read the event
 * argument before the view holder is built, because the holder reads upcomingEventEntity in its
 * init block. setData starts the timer, and onStop cancels it.
 */
package com.cyvarel.ngbt.android.app.conversation.video

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.events.NewChatMessagesCountUpdated
import com.cyvarel.ngbt.android.app.events.VideoStateChanged
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.showLongToast
import com.cyvarel.ngbt.android.app.network.entity.AppointmentFormatType
import com.cyvarel.ngbt.android.app.network.entity.StreamingMetadata
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.ValueFormatUtils
import com.cyvarel.ngbt.android.app.utils.date.DateUtils
import com.cyvarel.ngbt.android.app.view.button.ActionButton
import com.cyvarel.ngbt.android.app.view.button.ToggleImageButton
import com.cyvarel.ngbt.android.app.view.text.NotificationTextView
import de.greenrobot.event.EventBus
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Acts as both the LCE fragment and the VideoFragmentView its presenter drives, so every override
 * below may be called from presenter or session callbacks rather than from the fragment itself.
 */
class VideoAppointmentFragment : BaseLceFragment<RelativeLayout, StreamingMetadata, VideoFragmentView, VideoFragmentPresenter>(), VideoFragmentView {

    /**
     * Set by initViewHolder; any view access before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewHolder: VideoAppointmentViewHolder

    /**
     * Seconds still to count down, including any wait before the start time; setData resets it and
     * updateTimerUI decrements it once per tick.
     */
    private var timerDuration = 1200 // in seconds
    /**
     * Full appointment length in seconds, from duration.entity minutes times 60. It is the
     * progress bar maximum and the base for the consultant-absence check.
     */
    internal var startTimeDuration = 1200

    /**
     * Becomes true once the consultant connects, which suppresses the class-cancelled text in
     * checkConsultantNotAttendClass.
     */
    internal var isConsultantAttendClass: Boolean = false
    /**
     * Set by conversationFinished so later layout changes keep the start button and the stub
     * hidden.
     */
    private var isFinished: Boolean = false
    /**
     * True when changeLayoutContent was refused because a non-individual session had not started
     * yet; the timer's last branch retries the layout once the start time passes.
     */
    internal var isNotInitialize = false

    /**
     * Main-thread handler for the control auto-hide runnable and the delayed quit dialog.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The user's last video on/off choice; it decides whether the publisher surface is drawn on
     * top.
     */
    private var isPublishingByUserEnabled = true

    /**
     * Last unread count, kept so the badge can be re-evaluated when full-screen mode changes.
     */
    private var newMessageCounter = 0
    internal lateinit var upcomingEventEntity: UpcomingEventEntity

    /**
     * Null when the host is not a VideoAppActivity, so every presenter call made through it with
     * ?. silently does nothing.
     */
    internal val videoCommunicator: VideoAppActivity?
        get() = if (activity is VideoAppActivity) activity as VideoAppActivity else null

    override fun getLayoutRes(): Int {
        return R.layout.fragment_video_appointment_lce
    }

    override fun injectDependencies() {
        val component = VhpApplication.getAppComponents()
        component.inject(this)
    }

    override fun createPresenter(): VideoFragmentPresenter {
        return VhpApplication.getAppComponents().videoFragmentPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the same instance across activity recreation, so timer and flag fields survive
        // rotation.
        retainInstance = true
        // A missing or null argument throws, so every later use of upcomingEventEntity can assume
        // it is set.
        upcomingEventEntity = FragmentUtils.getSerializableArg(this, "UPCOMING_EVENT_ENTITY_EXTRA_KEY")
                as UpcomingEventEntity? ?: throw IllegalArgumentException("Missed UpcomingEventEntity!")

        // Registered for the whole fragment lifetime and unregistered in onDestroy, so chat counts
        // arrive even while the fragment is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Landscape counts as full screen; the setter also re-applies the message badge.
        isFullScreen = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // Group and support sessions hide the user's own audio controls, publisher and start
        // button. Individual sessions instead hide the stub and the video area and show a
        // disabled, invisible call button until the consultant connects.
        if (upcomingEventEntity.appointmentType.isGroupOrSupport()) {
            viewHolder.audioControlLayout.visibility = View.GONE
            viewHolder.publisherContainer.visibility = View.GONE
            viewHolder.startAppointmentBtnLayout.visibility = View.GONE
            viewHolder.imgMuteOn.visibility = View.GONE
        } else if (upcomingEventEntity.appointmentType.isIndividual()) {
            viewHolder.stubContainer.visibility = View.GONE
            viewHolder.videoContainerLayout.visibility = View.GONE
            viewHolder.tvLive.visibility = View.GONE
            viewHolder.btnStartCall.isEnabled = false
            viewHolder.btnStartCall.visibility = View.INVISIBLE
            viewHolder.tvStartIndividual.visibility = View.INVISIBLE
            viewHolder.tvStartIndividual.text = getString(R.string.appointment_connected_soon)
            viewHolder.imgMuteOn.visibility = View.GONE
            viewHolder.startAppointmentBtnLayout.visibility = View.VISIBLE
        }

        // Tells listeners whether the video area is showing after the initial layout.
        val isBackgroundVideoController = viewHolder.videoContainerLayout.visibility == View.VISIBLE
        EventBus.getDefault().post(VideoStateChanged(isBackgroundVideoController))
    }

    override fun initViewHolder(v: View) {
        viewHolder = VideoAppointmentViewHolder(v)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // Re-broadcasts the current video visibility on every resume, so listeners registered
        // meanwhile get the state.
        val isBackgroundVideoController = viewHolder.videoContainerLayout.visibility == View.VISIBLE
        EventBus.getDefault().post(VideoStateChanged(isBackgroundVideoController))
    }

    override fun onStop() {
        super.onStop()
        // Stops the countdown and the pending auto-hide. Only setData restarts the countdown,
        // because startDurationTimer has no other caller.
        releaseHandlers()
    }

    /**
     * For group and support sessions, the controls flash for 1500 ms before showControlRunnable
     * hides the video controls; removing the callback first leaves only one hide pending.
     */
    override fun showContent() {
        if (upcomingEventEntity.appointmentType.isGroupOrSupport()) {
            viewHolder.startAppointmentBtnLayout.visibility = View.GONE
            viewHolder.switchUiControlsVisibility(true)

            handler.removeCallbacks(showControlRunnable)
            handler.postDelayed(showControlRunnable, 1500)
        }
        super.showContent()
    }

    override val photoView: ImageView
        get() = viewHolder.videoImageView

    override val framePublisher: FrameLayout
        get() = viewHolder.publisherContainer

    /**
     * With video off, the container turns INVISIBLE rather than GONE, so it keeps its layout
     * space, and the placeholder image takes its place.
     */
    override fun changePublisherState(isVideoEnabled: Boolean) {
        isPublishingByUserEnabled = isVideoEnabled

        if (isVideoEnabled) {
            viewHolder.btnVideoOff.isChecked = false
            viewHolder.publisherContainer.visibility = View.VISIBLE
            viewHolder.videoImageView.visibility = View.GONE
        } else {
            viewHolder.publisherContainer.visibility = View.INVISIBLE
            viewHolder.videoImageView.visibility = View.VISIBLE
        }

        // Only the first child is treated as the publisher view and re-attached with the new
        // z-order.
        if (viewHolder.publisherContainer.childCount > 0) {
            val publisherView = viewHolder.publisherContainer.getChildAt(0)

            addPublisherViewToTop(publisherView, isPublishingByUserEnabled)
        }
    }

    override fun changeAudioState(isAudioEnabled: Boolean) {
        // A checked mute button means audio is off, hence the inversion.
        viewHolder.btnMutePublisher.isChecked = !isAudioEnabled
    }

    override fun setMute(isMute: Boolean) {
        // Only support sessions react to a mute-all. Muting disables the mute button, calls
        // mutePublisher(false) and marks the button as muted. Unmuting re-enables the button and
        // restores audio only when the presenter reports the user had not muted themselves.
        if (upcomingEventEntity.appointmentType.isSupport()) {
            if (isMute) {
                viewHolder.btnMutePublisher.isEnabled = false
                videoCommunicator?.presenter?.mutePublisher(false)
                changeAudioState(false)
            } else {
                viewHolder.btnMutePublisher.isEnabled = true
                if (videoCommunicator?.presenter?.isUserMute() == false) {
                    changeAudioState(true)
                    videoCommunicator?.presenter?.mutePublisher(true)
                }
            }
        }

        if (isMute && upcomingEventEntity.appointmentType.isSupport()) {
            // The toast appears only when the indicator changes to visible, so repeated mute-all
            // signals do not toast again.
            if (viewHolder.imgMuteOn.visibility != View.VISIBLE) {
                context?.showLongToast(R.string.mute_all_text)
            }
            viewHolder.imgMuteOn.visibility = View.VISIBLE
            return
        }
        // Every non-support session, and any unmute, ends with the indicator hidden.
        viewHolder.imgMuteOn.visibility = View.GONE
    }

    override fun addPublisherView(publisherView: View) {
        // In a support session whose time window is open per DateUtils.isTime, the publisher and
        // its audio controls become visible.
        if (upcomingEventEntity.appointmentType.isSupport() && DateUtils.isTime(upcomingEventEntity)) {
            viewHolder.publisherContainer.visibility = View.VISIBLE
            viewHolder.audioControlLayout.visibility = View.VISIBLE
        } else if (upcomingEventEntity.appointmentType.isSupport()) {
            viewHolder.publisherContainer.visibility = View.VISIBLE
            viewHolder.publisherContainer.visibility = View.GONE
            viewHolder.videoControlLayout.visibility = View.VISIBLE
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-attach the publisher once, after the container has been laid out
            viewHolder.publisherContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    viewHolder.publisherContainer.removeOnLayoutChangeListener(this)
                    // The z-order is computed when the layout pass happens, not when the view was
                    // handed in.
                    addPublisherViewToTop(publisherView, canAddPublisherToTop())
                }
            })
        } else {
            addPublisherViewToTop(publisherView, canAddPublisherToTop())
        }
    }

    /**
     * The view must be a SurfaceView or the cast throws ClassCastException. Removing and re-adding
     * it lets the surface pick up the new z-order.
     */
    private fun addPublisherViewToTop(publisherView: View, isOnTop: Boolean) {
        val publisherSurfaceView = publisherView as SurfaceView

        publisherSurfaceView.setZOrderOnTop(isOnTop)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            publisherSurfaceView.setZOrderMediaOverlay(isOnTop)
        }

        viewHolder.publisherContainer.removeAllViews()
        viewHolder.publisherContainer.addView(publisherView)
    }

    private fun canAddPublisherToTop(): Boolean {
        // The publisher is drawn on top only while the session time window is open and the user
        // has video enabled.
        return DateUtils.isTime(upcomingEventEntity) && isPublishingByUserEnabled
    }

    override fun addSubscriberView(subscriberView: View?) {
        viewHolder.subscriberContainer.addView(subscriberView)
    }

    override fun reloadVideoContainers() {
        viewHolder.reloadVideoContainers()
    }

    override fun changeLayoutContent(isVideo: Boolean, showLoading: Boolean) {
        // Example: a group class whose start date is ten minutes away is marked isNotInitialize
        // and nothing changes on screen; once isStarted turns true, updateTimerUI's final branch
        // calls this again. Individual sessions never defer.
        if (!isStarted && !upcomingEventEntity.appointmentType.isIndividual()) {
            isNotInitialize = true
            return
        } else {
            isNotInitialize = false
        }

        // Switching away from video clears the toggles and hides the control bars, except in
        // support sessions, which resetButtonState leaves alone.
        if (!isVideo) {
            resetButtonState()
        }
        setUpVisibilityStub(upcomingEventEntity.appointmentType.isIndividual(), isStarted, isVideo)
        // Individual: the start button shows only when video is off and is always hidden once
        // finished. Group and support: the start button stays hidden and, unless finished, the
        // stub shows the consultant-disconnected text.
        when (upcomingEventEntity.appointmentType.formatType) {
            AppointmentFormatType.INDIVIDUAL -> {
                viewHolder.startAppointmentBtnLayout.visibility = if (isVideo) View.GONE else View.VISIBLE
                if (isFinished) {
                    viewHolder.startAppointmentBtnLayout.visibility = View.GONE
                }
            }
            AppointmentFormatType.GROUP,
            AppointmentFormatType.SUPPORT -> {
                viewHolder.startAppointmentBtnLayout.visibility = View.GONE
                if (!isFinished) {
                    viewHolder.stubContainer.visibility = View.VISIBLE
                    viewHolder.tvClassSoonStart.setText(R.string.consultant_disconnected)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Replays the user's current toggle states to the presenter: a checked mute button re-mutes
     * and a checked video-off button cancels the front camera again.
     */
    override fun reinitButtonState() {
        if (viewHolder.btnMutePublisher.isChecked) {
            videoCommunicator?.presenter?.mutePublisher()
        }
        if (viewHolder.btnVideoOff.isChecked) {
            videoCommunicator?.presenter?.cancelFrontCamera()
        }
    }

    /**
     * Reuses the existing first child and applies the z-order from the user's video choice.
     */
    override fun showPublisher() {
        viewHolder.publisherContainer.visibility = View.VISIBLE

        if (viewHolder.publisherContainer.childCount > 0) {
            val publisherView = viewHolder.publisherContainer.getChildAt(0)

            addPublisherViewToTop(publisherView, isPublishingByUserEnabled)
        }
    }

    private fun setUpVisibilityStub(isIndividualView: Boolean, isStarted: Boolean, isVideo: Boolean) {
        // Individual or already started: the video area follows isVideo and the stub is hidden.
        // Otherwise the stub covers the video area. Either way, the resulting visibility is
        // broadcast.
        if (isIndividualView || isStarted) {
            viewHolder.videoContainerLayout.visibility = if (isVideo) View.VISIBLE else View.GONE
            viewHolder.stubContainer.visibility = View.GONE
        } else {
            viewHolder.videoContainerLayout.visibility = View.GONE
            viewHolder.stubContainer.visibility = View.VISIBLE
        }
        EventBus.getDefault().post(VideoStateChanged(viewHolder.videoContainerLayout.visibility == View.VISIBLE))
    }

    /**
     * True once the current time reaches startDate; a null startDate counts as started. Example: a
     * start date one second in the future gives a negative compareTo result, so false.
     */
    private val isStarted: Boolean
        get() {
            if (upcomingEventEntity.startDate != null) {
                val currentTime = Calendar.getInstance().time
                val compare = currentTime.compareTo(upcomingEventEntity.startDate)
                if (compare >= 0) {
                    return true
                } else {
                    return false
                }
            } else {
                return true
            }
        }

    override fun removePublisherView(publisherView: View?) {
        viewHolder.publisherContainer.removeView(publisherView)
    }

    override fun removeSubscriberView(subscriberView: View?) {
        viewHolder.subscriberContainer.removeView(subscriberView)
    }

    /**
     * Lets the user place the call again after the remote side hangs up.
     */
    override fun remoteCallTerminated() {
        viewHolder.btnStartCall.isEnabled = true
        setUpVisibilityBtnCall()
    }

    private fun setUpVisibilityBtnCall() {
        // Only individual sessions have a call button; for other types this does nothing.
        if (upcomingEventEntity.appointmentType.isIndividual()) {
            viewHolder.btnStartCall.visibility = View.VISIBLE
            viewHolder.tvStartSoonIndividual.visibility = View.GONE
            viewHolder.tvStartIndividual.visibility = View.GONE
            viewHolder.logoImgIndividual.visibility = View.VISIBLE
            viewHolder.switchUiControlsVisibility(false)
        }
    }

    override fun onOpponentConnectionStatusChanged(isConnected: Boolean, isConsult: Boolean) {
        // Only consultant events matter. A disconnect switches the layout to the non-video state,
        // while a connect records attendance and clears the toggles. The call button is enabled
        // exactly while the consultant is connected.
        if (isConsult) {
            if (!isConnected) {
                changeLayoutContent(false, true)
            } else {
                isConsultantAttendClass = true
                resetButtonState()
            }
            viewHolder.btnStartCall.isEnabled = isConnected
            val currentTime = Calendar.getInstance().time
            val sec = DateUtils.getLeftSec(currentTime, upcomingEventEntity.startDate)
            // The call button appears only when the consultant is connected and
            // DateUtils.getLeftSec returns a negative value for now versus the start date.
            if (isConnected && sec < 0) {
                viewHolder.btnStartCall.visibility = View.VISIBLE
                viewHolder.logoImgIndividual.visibility = View.VISIBLE
                viewHolder.tvStartIndividual.visibility = View.GONE
            }
        }
    }

    override fun conversationFinished() {
        // Calls the base showContent directly, bypassing this class's override, so the controls
        // are not flashed again on the finish screen.
        super.showContent()
        viewHolder.publisherContainer.removeAllViews()
        viewHolder.publisherContainer.visibility = View.GONE
        viewHolder.startAppointmentBtnLayout.visibility = View.GONE
        viewHolder.stubContainer.visibility = View.GONE
        viewHolder.finishVideoContainer.visibility = View.VISIBLE
        viewHolder.videoContainerLayout.visibility = View.GONE
        EventBus.getDefault().post(VideoStateChanged(false))
        val finishMessage = getString(if (upcomingEventEntity.appointmentType.isIndividual()) R.string.the_individual_appointment else R.string.the_group_class)
        viewHolder.tvEventFinished.text = finishMessage
        isFinished = true
        // Reports to the activity's view that the consultant ended the session before the quit
        // dialog is scheduled.
        videoCommunicator?.presenter?.view?.setQuitByConsultant(true)

        showQuitDialog(upcomingEventEntity.appointmentType.isIndividual())
    }

    private fun showQuitDialog(isIndividual: Boolean) {
        // The dialog is posted on the main handler after TIMER_POPUP_QUIT ms; releaseHandlers does
        // not remove this callback.
        handler.postDelayed(VideoAppointmentFragmentShowQuitDialogClosure(this, isIndividual), TIMER_POPUP_QUIT)
    }

    override fun hideMessageCounter() {
        viewHolder.notificationText.visibility = View.GONE
        viewHolder.notificationText.setText(String.EMPTY)
    }

    override fun resetButtonState() {
        // Support sessions are skipped, so a mute-all set by setMute is not undone here.
        if (!upcomingEventEntity.appointmentType.isSupport()) {
            viewHolder.btnVideoOff.isChecked = false
            viewHolder.btnMutePublisher.isChecked = false
            handler.removeCallbacks(showControlRunnable)
            viewHolder.videoControlLayout.visibility = View.GONE
            viewHolder.audioControlLayout.visibility = View.GONE
        }
    }

    override fun setData(data: StreamingMetadata) {
        // Example: remainingSeconds 1500 with the start 120 s away gives timerDuration 1620, and a
        // 30-minute duration gives startTimeDuration 1800. A null duration.entity throws on !!.
        viewHolder.durationProgressbar.progress = 0
        timerDuration = data.remainingSeconds + getBeforeStartSeconds()
        startTimeDuration = upcomingEventEntity.duration.entity!! * 60
        startDurationTimer()
    }

    private fun getBeforeStartSeconds(): Int {
        val currentDate = Date()
        // A null start date falls back to now, giving zero.
        val differenceInMillis =
                (upcomingEventEntity.startDate?: currentDate).time - currentDate.time
        // Integer division truncates and past start times clamp to 0; for example, 90 500 ms ahead
        // gives 90 and 3 000 ms behind gives 0.
        val differenceInSeconds = (differenceInMillis / 1000).toInt()
        return if (differenceInSeconds < 0) 0 else differenceInSeconds
    }

    override fun loadData(pullToRefresh: Boolean) {
        // pullToRefresh is ignored; loading means asking the host's presenter to connect, which
        // does nothing without a VideoAppActivity host.
        videoCommunicator?.presenter?.connectToSession()
    }

    fun switchUiControlsVisibility(isVisible: Boolean) {
        viewHolder.switchUiControlsVisibility(isVisible)
    }

    /**
     * Called by EventBus by method name, so it must stay public and keep this signature.
     */
    @SuppressWarnings("unused")
    fun onEvent(event: NewChatMessagesCountUpdated) {
        updateNewMessageCounter(event.count)
    }

    /**
     * Full screen means the rotate button is unchecked. The setter re-runs the badge logic because
     * the badge depends on this mode.
     */
    var isFullScreen: Boolean
        get() = !viewHolder.btnScreenRotate.isChecked
        set(isFullScreen) {
            viewHolder.btnScreenRotate.isChecked = !isFullScreen
            updateNewMessageCounter(newMessageCounter)
        }

    fun messageQuantityHasChanged(messageQuantity: Int) {
        updateNewMessageCounter(messageQuantity)
    }

    private fun releaseHandlers() {
        timerHandler.removeCallbacks(updateTimerUI)
        handler.removeCallbacks(showControlRunnable)
    }

    private fun updateNewMessageCounter(newMessageCounter: Int) {
        // The badge shows only in full screen with a positive count and flashes the controls for 1
        // s; otherwise it is hidden. The count is stored either way. Example: 3 messages in
        // portrait stay hidden, then switching to full screen re-calls this with 3 and shows them.
        if (isFullScreen && newMessageCounter > 0 ) {
            viewHolder.showUIControlsWithDelay(VIDEO_CONTROLS_DISPLAY_TIME_SHORT)
            viewHolder.notificationText.visibility = View.VISIBLE
            viewHolder.notificationText.setText(newMessageCounter.toString())
        } else {
            hideMessageCounter()
        }
        this.newMessageCounter = newMessageCounter
    }

    private fun startDurationTimer() {
        // The first tick comes 4000 ms after setData; handleMessage then replaces this maximum
        // with startTimeDuration.
        viewHolder.durationProgressbar.max = timerDuration
        timerHandler.postDelayed(updateTimerUI, VIDEO_CONTROLS_DISPLAY_TIME_LONG)
    }

    private val timerHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Ticks arriving after the fragment has detached are ignored.
            if (context != null) {
                val leftTime = msg.arg1
                if (leftTime < 0) {
                    viewHolder.tvTimeLeft.text = getString(R.string.time_is_over)
                } else {
                    viewHolder.durationProgressbar.max = startTimeDuration
                    // Progress is elapsed seconds: with startTimeDuration 1800 and leftTime 1620,
                    // progress is 180. Before the start, leftTime can exceed the maximum;
                    // ProgressBar clamps the resulting negative value to its minimum.
                    viewHolder.durationProgressbar.progress = startTimeDuration - leftTime
                }
            }
        }
    }

    /**
     * Auto-hide target: video controls are always hidden, audio controls only for individual
     * sessions.
     */
    private val showControlRunnable = Runnable {
        viewHolder.videoControlLayout.visibility = View.GONE

        if (upcomingEventEntity.appointmentType.isIndividual()) viewHolder.audioControlLayout.visibility = View.GONE
    }

    /**
     * Each tick sends the current count to timerHandler and then decrements it. At zero it shows
     * the time-over text and stops rescheduling. Because the count includes the pre-start wait, it
     * reaches zero at the session's end.
     */
    private val updateTimerUI = object : Runnable {
        override fun run() {
            val msg = Message()
            msg.arg1 = timerDuration
            timerHandler.sendMessage(msg)

            if (timerDuration == 0) {
                viewHolder.tvTimeLeft.text = getString(R.string.time_is_over)
                timerHandler.removeCallbacks(this)
            } else {
                timerDuration--
                if (upcomingEventEntity.appointmentType.isIndividual() && !isStarted) {
                    viewHolder.btnStartCall.visibility = View.INVISIBLE
                    viewHolder.logoImgIndividual.visibility = View.VISIBLE
                    viewHolder.tvStartIndividual.visibility = View.VISIBLE
                    viewHolder.tvStartIndividual.text = getString(R.string.appointment_connected_soon)

                    initTimeBefore()
                } else if (upcomingEventEntity.appointmentType.isIndividual() && isStarted) {
                    viewHolder.btnStartCall.visibility = View.VISIBLE
                    viewHolder.logoImgIndividual.visibility = View.VISIBLE
                    viewHolder.tvStartIndividual.visibility = View.INVISIBLE

                    initLeftTime()
                } else if (isStarted && !isNotInitialize) {
                    setUpVisibilityBtnCall()
                    checkConsultantNotAttendClass()

                    initLeftTime()
                    viewHolder.stubImageView.visibility = View.VISIBLE
                    viewHolder.tvClassSoonStart.visibility = View.VISIBLE
                } else if (!isStarted) {
                    initTimeBefore()
                    viewHolder.stubImageView.visibility = View.VISIBLE
                    viewHolder.tvClassSoonStart.visibility = View.VISIBLE
                } else {
                    // Started, but the layout was deferred earlier: it is applied now, with video
                    // unless the event is a phone call.
                    if (isNotInitialize) {
                        changeLayoutContent(!upcomingEventEntity.isPhoneCall, true)
                    }
                    viewHolder.stubImageView.visibility = View.VISIBLE
                    viewHolder.tvClassSoonStart.visibility = View.GONE
                }
                // Reschedules itself every second until the count hits zero or onStop removes it.
                timerHandler.postDelayed(this, TimeUnit.SECONDS.toMillis(1))
            }
        }

        private fun initLeftTime() {
            viewHolder.tvTime.setText(R.string.time_left)
            // Uses timerDuration after this tick's decrement.
            viewHolder.tvTimeLeft.text = ValueFormatUtils.getHoursMinutesSecondFormatted(timerDuration, requireContext())
        }

        private fun initTimeBefore() {
            viewHolder.tvTime.setText(R.string.time_before_start)

                // Computed from the wall clock rather than timerDuration, so the pre-start
                // countdown stays accurate even if ticks drift.
                viewHolder.tvTimeLeft.text = ValueFormatUtils.getHoursMinutesSecondFormatted(getBeforeStartSeconds(), requireContext())
        }

        private fun checkConsultantNotAttendClass() {
            // Example: with startTimeDuration 1800, the threshold is 1800 − 300 = 1500, so the
            // cancelled text appears once fewer than 1500 seconds remain with no consultant seen.
            if (upcomingEventEntity.appointmentType.isGroupOrSupport() && !isConsultantAttendClass && timerDuration < startTimeDuration - CONSULTANT_NOT_ATTEND_CLASS_TIMEOUT) {
                viewHolder.tvClassSoonStart.setText(R.string.appointment_class_is_canceled)
            }
        }
    }

    /**
     * Looks up all views once and wires their clicks. As an inner class it reads the fragment's
     * upcomingEventEntity in init, which needs onCreate to have run first.
     */
    internal inner class VideoAppointmentViewHolder(v: View) {
        val fragment: VideoAppointmentFragment get() = this@VideoAppointmentFragment
        val videoImageView: ImageView = v.findViewById(R.id.videoImageView)
        val imgMuteOn: ImageView = v.findViewById(R.id.imgMuteOn)
        val stubContainer: RelativeLayout = v.findViewById(R.id.stubContainer)
        val publisherContainer: FrameLayout = v.findViewById(R.id.publisherContainer)
        val subscriberContainer: FrameLayout = v.findViewById(R.id.subscriberContainer)
        val startAppointmentBtnLayout: RelativeLayout = v.findViewById(R.id.startAppointmentBtnContainer)
        val videoContainerLayout: RelativeLayout = v.findViewById(R.id.videoContainer)
        val tvTime: TextView = v.findViewById(R.id.tvTime)
        val btnStartCall: ActionButton = v.findViewById(R.id.buttonStart)
        val videoControlLayout: RelativeLayout = v.findViewById(R.id.videoControlLayout)
        val audioControlLayout: RelativeLayout = v.findViewById(R.id.audioControlLayout)
        val tvStartSoonIndividual: TextView = v.findViewById(R.id.tvStartSoonIndividual)
        val logoImgIndividual: ImageView = v.findViewById(R.id.logoImgIndividual)
        val tvStartIndividual: TextView = v.findViewById(R.id.tvStartIndividual)
        val btnMutePublisher: ToggleImageButton = v.findViewById(R.id.muteBtn)
        val btnEndCall: ToggleImageButton = v.findViewById(R.id.endCallBtn)
        val btnVideoOff: ToggleImageButton = v.findViewById(R.id.videoOffBtn)
        val btnScreenRotate: ToggleImageButton = v.findViewById(R.id.screenRotateBtn)
        val tvTimeLeft: TextView = v.findViewById(R.id.timeLeftTextView)
        val tvEventFinished: TextView = v.findViewById(R.id.finishVideoTextView)
        val finishVideoContainer: LinearLayout = v.findViewById(R.id.finishVideoContainer)
        val durationProgressbar: ProgressBar = v.findViewById(R.id.durationProgress)
        val notificationText: NotificationTextView = v.findViewById(R.id.notificationText)
        val tvLive: TextView = v.findViewById(R.id.tvLive)
        val tvClassSoonStart: TextView = v.findViewById(R.id.tvClassSoonStart)
        val stubImageView: ImageView = v.findViewById(R.id.stubImageView)

        init {
            startAppointmentBtnLayout.setOnClickListener(VideoAppointmentFragmentVideoAppointmentViewHolderClosure(this))
            stubContainer.setOnClickListener(VideoAppointmentFragmentVideoAppointmentViewHolderShowControlsOnStubClickClosure(this))
            // Controls start hidden until a tap or a presenter call reveals them.
            switchUiControlsVisibility(false)
            btnStartCall.setOnClickListener(VideoAppointmentFragmentVideoAppointmentViewHolderStartCallClosure(this))

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                publisherContainer.addOnLayoutChangeListener(VideoAppointmentFragmentVideoAppointmentViewHolderReloadPublisherOnLayoutChangeClosure(this))
            }

            // All six views share one call-controls click handler class, each with its own
            // instance.
            val changeVideoStateButtons =
                    listOf(btnEndCall, subscriberContainer, btnVideoOff, btnMutePublisher, notificationText, btnScreenRotate)

            changeVideoStateButtons.forEach {
                it.setOnClickListener(VideoAppointmentFragmentVideoAppointmentViewHolderCallControlsClickClosure(this))
            }
        }

        fun onMicOnBtnClick(v: View) {
            // Every tap first shows the controls for 4 s; a tap on the subscriber view has no
            // branch, so it only does that.
            showUIControlsWithDelay(VIDEO_CONTROLS_DISPLAY_TIME_LONG)
            when (v.id) {
                R.id.endCallBtn -> {
                    // Hanging up sends a pause signal, stops publishing, switches to the non-video
                    // layout and hides the controls.
                    videoCommunicator?.presenter?.sendSignalPause()
                    videoCommunicator?.presenter?.stopPublish(null, true)
                    changeLayoutContent(false, true)
                    switchUiControlsVisibility(false)
                }
                R.id.muteBtn -> videoCommunicator?.presenter?.mutePublisherByUser()
                R.id.notificationText -> {
                    // Opening chat from the badge checks the rotate button, which means leaving
                    // full screen, before showing the messages and clearing the background
                    // counter.
                    btnScreenRotate.isChecked = true
                    videoCommunicator?.presenter?.view?.seeNewChatMessages()
                    videoCommunicator?.resetBackgroundMessagesCounter()
                }
                R.id.screenRotateBtn -> {
                    videoCommunicator?.presenter?.view?.switchFullScreenMode()
                    videoCommunicator?.resetBackgroundMessagesCounter()
                }
                R.id.videoOffBtn -> videoCommunicator?.presenter?.cancelFrontCamera()
            }
        }

        internal fun switchUiControlsVisibility(isVisible: Boolean) {
            // Audio controls, rotate and end-call need both isVisible and an open time window per
            // DateUtils.isTime; the video control bar follows isVisible alone. Group and support
            // sessions never show end-call and tie the live label to the time window, and group
            // sessions never show audio controls.
            val isTime = isVisible && DateUtils.isTime(upcomingEventEntity)
            audioControlLayout.visibility = if (isTime) View.VISIBLE else View.GONE
            btnScreenRotate.visibility = if (isTime) View.VISIBLE else View.GONE
            btnEndCall.visibility = if (isTime) View.VISIBLE else View.GONE
            videoControlLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (upcomingEventEntity.appointmentType.isGroupOrSupport()) {
                btnEndCall.visibility = View.GONE
                tvLive.visibility = if (isTime) View.VISIBLE else View.GONE
            }

            if (upcomingEventEntity.appointmentType.isGroup()) audioControlLayout.visibility = View.GONE
        }

        internal fun showUIControlsWithDelay(showDelay : Long) {
            // Shows now and hides after showDelay ms. Removing the callback first means a new tap
            // restarts the timer, so only the latest hide is pending.
            switchUiControlsVisibility(true)
            handler.removeCallbacks(showControlRunnable)
            handler.postDelayed(showControlRunnable, showDelay)
        }

        /**
         * Re-attaches the current child of each video container, such as after layout changes.
         */
        internal fun reloadVideoContainers() {
            reloadContainer(publisherContainer)
            reloadContainer(subscriberContainer)
        }

        internal fun reloadContainer(viewGroup: FrameLayout) {
            // An empty container is left alone; only the first child is kept and any others are
            // dropped.
            if (viewGroup.childCount > 0) {
                val view = viewGroup.getChildAt(0)
                viewGroup.removeAllViews()
                viewGroup.addView(view)
            }
        }
    }

    companion object {
        private const val TIMER_INTERVAL = 1 // In seconds
        /**
         * 300 seconds, compared against counts in seconds.
         */
        private val CONSULTANT_NOT_ATTEND_CLASS_TIMEOUT = TimeUnit.MINUTES.toSeconds(5) // 5min. * 60sec.
        /**
         * Delays here and below are in milliseconds.
         */
        private const val TIMER_POPUP_QUIT = 5000L
        private const val VIDEO_CONTROLS_DISPLAY_TIME_LONG = 4000L
        private const val VIDEO_CONTROLS_DISPLAY_TIME_SHORT = 1000L
    }
}
