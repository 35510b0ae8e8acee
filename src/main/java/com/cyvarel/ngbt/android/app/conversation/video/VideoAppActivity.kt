/*
 * Hosts a video appointment screen made of three fragments (video, description and chat) and acts
 * as the presenter's VideoAppView, passing most presenter callbacks on to the video fragment's
 * presenter or view. The appointment entity arrives as an intent extra and goes to all three
 * fragments as one shared argument bundle. Each onStart checks camera, audio and wake-lock
 * permissions and then asks the presenter for streaming metadata, which setData passes to the
 * fragments. Two flags gate dialogs and error display: isRunning (onStart to onStop) and
 * isActivityRunning (onResumeFragments to onPause). Orientation, tracked from configuration
 * changes and an OrientationManager, decides between the normal layout and a full-screen video
 * mode, and tablets switch between two ConstraintSets.
 */
package com.cyvarel.ngbt.android.app.conversation.video

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment

import com.google.android.gms.common.util.ArrayUtils
import com.hannesdorfmann.mosby.mvp.lce.MvpLceActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.conversation.chat.ChatFragment
import com.cyvarel.ngbt.android.app.conversation.description.DescriptionFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.dialog.communication.SelectCommunicationDialog
import com.cyvarel.ngbt.android.app.enums.ConnectionStatus
import com.cyvarel.ngbt.android.app.events.VideoStateChanged
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.extensions.setToolbarBackButtonEnabled
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.extensions.showLongToast
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.network.entity.ChatMessageEntity
import com.cyvarel.ngbt.android.app.network.entity.StreamingMetadata
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.utils.AppUtils
import com.cyvarel.ngbt.android.app.utils.DialogUtils
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.orientation.ManualRotation
import com.cyvarel.ngbt.android.app.utils.orientation.OrientationManager
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionCode
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionUtils
import com.cyvarel.ngbt.android.app.utils.permissions.RequestPermissionCallback
import com.cyvarel.ngbt.android.app.view.DefaultAspectRatioSource

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.activity_video_app_lce.*

import kotlin.jvm.JvmStatic

/**
 * The LCE base class is typed with a LinearLayout as its content view and StreamingMetadata as the
 * loaded model. loadData, setData and showContent tie the presenter's loading cycle to the child
 * fragments.
 */
class VideoAppActivity : MvpLceActivity<LinearLayout, StreamingMetadata, VideoAppView, VideoAppointmentPresenter>(), VideoAppView {

    /**
     * Runs on the main looper. onPause clears all of its pending callbacks, which cancels any
     * reload that reloadInterface has scheduled but not yet run.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Created lazily on first use, in initVideoFrameRatio. handleFullScreen later changes its
     * width to switch the video frame between the ratio from resources and 0.
     */
    private val frameAspectRatioSource: DefaultAspectRatioSource by lazy {
        DefaultAspectRatioSource(this)
    }

    private var descriptionFragment: DescriptionFragment? = null
    private var chatFragment: ChatFragment? = null

    private var videoAppointmentFragment: VideoAppointmentFragment? = null

    /**
     * Read from the intent in onCreate. It stays null if the extra is missing, and then every
     * appointment-type check below evaluates to false.
     */
    private var upcomingEventEntity: UpcomingEventEntity? = null

    /**
     * True only between onResumeFragments and onPause. Dialogs, video errors and orientation
     * handling check it so that they do not touch fragments or the fragment manager while the
     * activity is not resumed.
     */
    private var isActivityRunning: Boolean = false

    /**
     * Set to true by the first onResumeFragments. That first call skips the reload, orientation
     * and EventBus work, because onCreate has just done that setup.
     */
    private var isFirstResumeFragments: Boolean = false

    /**
     * Written by the presenter through setQuitByConsultant and read back through isQuitConsult.
     */
    private var isQuitByConsultant: Boolean = false

    /**
     * Both sets are built only on tablets, in initOrientationConstraintSets. On phones they stay
     * null, and their applyTo calls are skipped.
     */
    private var landscapeConstraintSet: ConstraintSet? = null
    private var portraitConstraintSet: ConstraintSet? = null

    /**
     * Holds the incoming-call dialog so that destroySelectCommunicationDialog can dismiss it
     * later, even if it was never shown.
     */
    private var selectCommunicationDialog: DialogFragment? = null

    /**
     * Set to null in onStop. enableOrientationManager then builds a new one on the next resume.
     */
    private var orientationManager: OrientationManager? = null

    /**
     * Updated by VideoStateChanged events and reset to false in onStop. The orientation manager
     * uses it to decide whether sensor-driven rotation is allowed.
     */
    private var isVideoAvailable: Boolean = false

    /**
     * Starts as portrait and changes only in onConfigurationChanged. Until the first configuration
     * change it reads portrait, whatever the real orientation is.
     */
    private var orientation: Int = Configuration.ORIENTATION_PORTRAIT
    /**
     * Lets the dismiss listener of the incoming-call dialog tell an accepted call from any other
     * dismissal.
     */
    private var isCallAnswering: Boolean = false

    /**
     * True between onStart and onStop. internetLowQuality checks it together with
     * isActivityRunning.
     */
    private var isRunning: Boolean = false

    override fun createPresenter(): VideoAppointmentPresenter {
        return VhpApplication.appComponents.videoAppointmentPresenter()
    }

    private fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        // Injection runs before super.onCreate, so it is finished before the base activity's
        // creation logic runs.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_app_lce)

        (intent.getSerializableExtra("UPCOMING_EVENT_ENTITY_EXTRA_KEY") as? UpcomingEventEntity)?.apply {
            // finish() does not return from onCreate. When the extra is missing, the toolbar and
            // sensor setup below still run, but the bundle step is skipped because the entity is
            // null, so no fragments are created and EventBus is not registered.
            upcomingEventEntity = this
        } ?: finish()

        initToolbar()
        initSensorOrientation()

        // The same bundle, keyed like the intent extra, becomes the arguments of all three
        // fragments. EventBus registration happens only when an entity exists.
        upcomingEventEntity?.toBundle("UPCOMING_EVENT_ENTITY_EXTRA_KEY")?.also {
            initFragments(it)
            EventBus.getDefault().register(this)
        }
    }

    private fun initToolbar() {
        // The title comes from the appointment type, given the consultant's role name. A missing
        // entity gives a null title.
        setToolbarTitle(upcomingEventEntity?.appointmentType?.getTitle(this, upcomingEventEntity?.consultantEntity?.roleName))
        setToolbarBackButtonEnabled(true)
    }

    private fun initSensorOrientation() {
        OrientationManager(this).also {
            // The screen always starts in portrait. The sensor starts with isVideoAvailable still
            // false, so rotation stays off until a VideoStateChanged event enables it.
            it.changeOrientation(ManualRotation.PORTRAIT)
            it.initialiseSensor(isVideoAvailable)
            orientationManager = it
        }
    }

    private fun initFragments(args: Bundle?) {

        // The casts assume FragmentUtils.instantiate returns the requested class. A different
        // result would throw ClassCastException here.
        videoAppointmentFragment =
                FragmentUtils.instantiate(this, VideoAppointmentFragment::class.java, args) as VideoAppointmentFragment
        descriptionFragment =
                FragmentUtils.instantiate(this, DescriptionFragment::class.java, args) as DescriptionFragment
        chatFragment =
                FragmentUtils.instantiate(this, ChatFragment::class.java, args) as ChatFragment

        // One transaction replaces all three containers, so the fragments are attached together.
        // commit() is asynchronous, which is why later code checks isAdded before relying on the
        // video fragment.
        supportFragmentManager.beginTransaction()
                .replace(R.id.videoFragmentContainer, videoAppointmentFragment!!)
                .replace(R.id.descriptionContainer, descriptionFragment!!)
                .replace(R.id.chatFragmentContainer, chatFragment!!)
                .commit()

        initVideoFrameRatio()

        // Only tablets get the portrait and landscape constraint sets. Phones handle landscape by
        // switching to full screen instead.
        if (AppUtils.isTablet(this)) {
            initOrientationConstraintSets()
        }
    }

    private fun initVideoFrameRatio() {
        videoFragmentContainer.setAspectRatioSource(frameAspectRatioSource)
        videoFragmentContainer.requestLayout()
    }

    override fun onStart() {
        isRunning = true
        super.onStart()
        // The permission check runs on every start, and each grant leads to loadData, so streaming
        // metadata is requested again after every stop and start.
        initRecordPermissions()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        isActivityRunning = true

        // Example: the first resume after onCreate only sets the flag and returns. A resume after
        // a pause or stop goes on to reload the subscriber view, rebuild or refresh the
        // orientation manager, reapply the layout and re-register for events.
        if (!isFirstResumeFragments) {
            isFirstResumeFragments = true
            return
        }

        reloadInterface()
        enableOrientationManager()
        handleScreenOrientation()

        // onPause always unregisters, so this check only guards against registering twice if the
        // activity is already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here means VideoStateChanged events are not received while paused.
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
        orientationManager?.disable()
        isActivityRunning = false
    }

    override fun onStop() {
        isRunning = false
        super.onStop()
        // Leaving the foreground ends the session through the presenter. Video availability and
        // the orientation manager are also reset, so a later resume rebuilds them from scratch.
        presenter.disconnectAndFinish()
        isVideoAvailable = false
        orientationManager?.clear()
        orientationManager = null
    }

    override fun onDestroy() {
        presenter.disconnectAndFinish()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A fixed string entry is added to the outgoing bundle before the superclass saves its
        // state, so the saved bundle always has at least one entry.
        super.onSaveInstanceState(outState.apply {
            putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE")
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both the framework home id and the app's own home id are treated as the toolbar back
            // button.
            android.R.id.home, R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        try {
            // In full-screen video, back only rotates to portrait and resets the chat counter; it
            // does not leave the screen. Otherwise the session is ended before the normal back
            // handling finishes the activity.
            if (videoAppointmentFragment?.isFullScreen == true) {
                orientationManager?.changeOrientation(ManualRotation.PORTRAIT)
                resetBackgroundMessagesCounter()
            } else {
                presenter.disconnectAndFinish()
                super.onBackPressed()
            }
        } catch (e: IllegalStateException) {
            // strange behavior - we leak
            LogUtils.d(TAG, "strange behavior - we leak")
        }
        LogUtils.d(TAG, "onBackPressed(): finish")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The new orientation is stored before handleScreenOrientation runs, because that method
        // and switchFullScreenMode read the field, not the configuration.
        hideKeyboard(this)
        LogUtils.i(TAG, "onConfigurationChanged()")
        orientation = newConfig.orientation
        handleScreenOrientation()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        // PermissionUtils receives the result first, so the callback from initRecordPermissions
        // can run; the superclass then gets the same result.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun loadData(pullToRefresh: Boolean) {
        // pullToRefresh is ignored. The request always uses the entity from the intent, which may
        // be null.
        presenter.getStreamingMetadata(upcomingEventEntity)
    }

    override fun setData(data: StreamingMetadata) {
        // The metadata goes to the video fragment through its presenter's view and directly to the
        // description fragment. Each part is skipped if a link in the chain is null.
        videoAppointmentFragment?.presenter?.view?.setData(data)
        descriptionFragment?.setData(data)
    }

    override fun showContent() {
        super.showContent()
        videoAppointmentFragment?.presenter?.view?.showContent()
    }

    override fun getErrorMessage(throwable: Throwable?, pullToRefresh: Boolean): String? {
        // The exception's own message is shown. The result is null when either the throwable or
        // its message is null.
        return throwable?.message
    }

    override fun setQuitByConsultant(isQuitByConsultant: Boolean) {
        this@VideoAppActivity.isQuitByConsultant = isQuitByConsultant
    }

    override fun reinitButtonStates() {
        videoAppointmentFragment?.presenter?.reinitButtonState()
    }

    override fun showPublisher() {
        videoAppointmentFragment?.presenter?.showPublisher()
    }

    override fun finishActivity() {
        finish()
    }

    /**
     * Does nothing unless the activity is resumed, so in that case neither the dialog nor its
     * dismissListener is ever invoked. The dialog cannot be cancelled or closed by an outside
     * touch, so the user must press a button.
     */
    override fun showAppointmentDialog(confirmMessage: Int, hideTitle: Boolean, hideNegative: Boolean, positive: Int, negative: Int, isNeedToQuit: Boolean, dismissListener: DialogInterface.OnDismissListener?) {
        if (isActivityRunning) {
            AppointmentDialog.Builder()
                    .setMessageRes(confirmMessage)
                    .hideTitle(hideTitle)
                    .setPositiveButtonNameRes(positive)
                    .setNegativeButtonNameRes(negative)
                    .hideNegative(hideNegative)
                    .setCancelable(false)
                    .setTouchableOutside(false)
                    .setClosableAfterCollapse(true)
                    .setListener(object : SimpleDialogListener() {
                        override fun onDialogPositiveClick(dialog: DialogFragment) {
                            dialog.dismiss()
                            // A positive click leaves the appointment only when the caller asked
                            // for it. Otherwise the dialog just closes, and the dismiss listener
                            // does any follow-up.
                            if (isNeedToQuit) {
                                quitFromVideo()
                            }
                        }
                    })
                    .setDismissListener(dismissListener)
                    .create()
                    .show(supportFragmentManager, "AppointmentDialog")
        }
    }

    override fun switchUiControlsVisibility(isVisible: Boolean) {
        // Returns early only when the fragment exists but is not attached yet. A null fragment
        // gets past this check, but the safe call below then does nothing.
        if (videoAppointmentFragment?.isAdded?.not() ?: false) return

        videoAppointmentFragment?.switchUiControlsVisibility(isVisible)
    }

    override fun isQuitConsult(): Boolean {
        return isQuitByConsultant
    }

    override fun destroySelectCommunicationDialog() {
        selectCommunicationDialog?.dismiss()
        selectCommunicationDialog = null
    }

    override fun resetButtonState() {
        videoAppointmentFragment?.resetButtonState()
    }

    override fun setMute(isMute: Boolean) {

        // Muting is passed on only for support appointments. For other types the request is
        // ignored.
        if (upcomingEventEntity?.appointmentType?.isSupport() == true) {
            videoAppointmentFragment?.presenter?.setMute(isMute)
        }
    }

    override fun addPublisherView(view: View) {

        // Publisher views are managed only for individual or support appointments. The view is
        // removed before being added, so repeated calls for the same view follow one path.
        if (upcomingEventEntity?.appointmentType?.isIndividualOrSupport() == true) {
            videoAppointmentFragment?.presenter?.removePublisherView(view)
            videoAppointmentFragment?.presenter?.addPublisherView(view)
        }
    }

    override fun removePublisherView(view: View) {

        if (upcomingEventEntity?.appointmentType?.isIndividualOrSupport() == true) {
            videoAppointmentFragment?.presenter?.removePublisherView(view)
        }
    }

    override fun addSubscriberView(view: View) {
        videoAppointmentFragment?.presenter?.addSubscriberView(view)
    }

    override fun removeSubscriberView(view: View) {
        videoAppointmentFragment?.presenter?.removeSubscriberView(view)
    }

    override fun changeVideoFragmentContent(isVideo: Boolean, showLoading: Boolean) {
        videoAppointmentFragment?.presenter?.changeLayoutContent(isVideo, showLoading)
    }

    override fun newChatMessageReceived(chatMessage: ChatMessageEntity) {
        // The full-screen flag goes with each message, defaulting to false when there is no video
        // fragment, so the chat fragment knows whether the chat panel is hidden.
        chatFragment?.viewModel?.newMessageReceived(chatMessage, videoAppointmentFragment?.isFullScreen ?: false)
    }

    override fun handleOpponentConnectionStatus(isConnected: Boolean, isConsult: Boolean) {
        videoAppointmentFragment?.presenter?.onOpponentConnectionStatusChanged(isConnected, isConsult)
        descriptionFragment?.onOpponentConnectionStatusChanged(isConnected)
    }

    /**
     * isCallAnswering is reset for each new call. Accepting sets it before dismiss(), so the
     * dismiss listener skips the decline. Example: a positive click sends
     * answerPatientCalling(true, true), while closing the dialog any other way sends
     * answerPatientCalling(false, false).
     */
    override fun remoteUserCalling() {
        isCallAnswering = false
        selectCommunicationDialog = SelectCommunicationDialog.Builder("INCOMING_CALL")
                .setClosableAfterCollapse(true)
                .setListener(object : SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment) {
                        isCallAnswering = true
                        presenter.answerPatientCalling(true, true)
                        dialog.dismiss()
                    }
                }).setDismissListener(object : DialogInterface.OnDismissListener {
                    override fun onDismiss(di: DialogInterface) {
                        if (!isCallAnswering) {
                            presenter.answerPatientCalling(false, false)
                        }
                    }
                }).create()

        // The dialog is built even when the activity is not resumed, so
        // destroySelectCommunicationDialog can still clear the reference; it is only shown while
        // resumed, because showing it from a stopped state can throw, and otherwise the call is
        // declined.
        if (isActivityRunning) {
            selectCommunicationDialog?.show(supportFragmentManager, "SELECT_COMMUNICATION_DIALOG")
        } else {
            presenter.answerPatientCalling(false, false)
        }
    }

    override fun remoteCallTerminated() {
        // Only individual appointments tell the video view that the call ended. The toast is shown
        // for every type.
        if (upcomingEventEntity?.appointmentType?.isIndividual() == true) {
            videoAppointmentFragment?.presenter?.view?.remoteCallTerminated()
        }

        showLongToast(R.string.call_terminated)
    }

    override fun showErrorOnVideoFragment(throwable: Throwable) {
        if (isActivityRunning) {
            videoAppointmentFragment?.presenter?.view?.showError(throwable, false)
        }
    }

    override fun connectedToSession(connectionStatus: ConnectionStatus) {
        // The resumed state is passed along, so the video presenter can decide for itself what to
        // show when the activity is not in the foreground.
        videoAppointmentFragment?.presenter?.handleSessionStatus(connectionStatus, isActivityRunning)
    }

    override fun seeNewChatMessages() {
        // The screen is first switched to full screen and then the chat is opened.
        switchFullScreenMode()
        chatFragment?.showChat()
    }

    override fun switchFullScreenMode() {
        LogUtils.i(TAG, "switchFullScreenMode: isFullScreen() = " + videoAppointmentFragment?.isFullScreen)

        // Tablets: in full screen while the stored orientation is portrait, the device is rotated;
        // otherwise only the layout is reapplied. Phones: the orientation manager always rotates,
        // and the layout change follows from onConfigurationChanged.
        if (AppUtils.isTablet(this)) {
            if ((videoAppointmentFragment?.isFullScreen ?: false) && orientation == Configuration.ORIENTATION_PORTRAIT) {
                orientationManager?.rotate()
            } else {
                handleScreenOrientation()
            }
        } else {
            orientationManager?.rotate()
        }
    }

    override fun completeRequestSuccess() {
        finish()
    }

    override fun internetLowQuality(message: String?) {
        // The warning appears only while the activity is both started and resumed. A null message
        // is shown as an empty string.
        if (isRunning && isActivityRunning) {
            DialogUtils.informUser(supportFragmentManager, message ?: "", 10000)
        }
    }

    override fun switchedToPhoneCall() {
        showSwitchPhoneDialog()
    }

    override fun getPhotoView(): ImageView? {
        return videoAppointmentFragment?.presenter?.view?.photoView
    }

    override fun getFramePublisher(): FrameLayout? {
        return videoAppointmentFragment?.presenter?.view?.framePublisher
    }

    override fun reloadVideoContainers() {
        videoAppointmentFragment?.presenter?.view?.reloadVideoContainers()
    }

    override fun changePublisherState(isVideoEnabled: Boolean) {
        videoAppointmentFragment?.presenter?.view?.changePublisherState(isVideoEnabled)
    }

    override fun changeAudioState(isAudioEnabled: Boolean) {
        videoAppointmentFragment?.presenter?.view?.changeAudioState(isAudioEnabled)
    }

    /**
     * EventBus delivers VideoStateChanged to this onEvent method while the activity is registered.
     * Losing video forces portrait and turns the sensor off; gaining video re-enables the
     * orientation manager.
     */
    @Suppress("unused")
    fun onEvent(event: VideoStateChanged) {
        isVideoAvailable = event.isAvailable
        if (isVideoAvailable) {
            enableOrientationManager()
        } else {
            orientationManager?.changeOrientation(ManualRotation.PORTRAIT)
            orientationManager?.disable()
        }
    }

    @Suppress("unused")
    fun backgroundMessagesQuantityChanged(quantity: Int) {
        // Passes the background message count straight to the video fragment.
        videoAppointmentFragment?.messageQuantityHasChanged(quantity)
    }

    fun resetBackgroundMessagesCounter() {
        // The counter is reset only while the video fragment is in full screen.
        if (videoAppointmentFragment?.isFullScreen ?: false) {
            chatFragment?.resetBackgroundMessageCounter()
        }
    }

    private fun enableOrientationManager() {
        // After onStop has cleared the manager, a new one is created with the current video
        // availability. Otherwise the existing one only gets the new state. With no video the
        // screen is always forced to portrait.
        if (orientationManager == null) {
            OrientationManager(this).also {
                it.initialiseSensor(isVideoAvailable)
                orientationManager = it
            }
        } else {
            orientationManager?.setState(isVideoAvailable)
        }

        if (!isVideoAvailable) {
            orientationManager?.changeOrientation(ManualRotation.PORTRAIT)
        }
    }

    private fun initOrientationConstraintSets() {

        portraitConstraintSet = ConstraintSet().also {
            // The portrait set is a copy of the layout as inflated. The landscape set starts from
            // that copy and only changes the constraints below.
            it.clone(constraintContainer)
        }

        landscapeConstraintSet = ConstraintSet().also {
            it.clone(portraitConstraintSet)

            // Video container view
            it.connect(R.id.videoAspectLockedContainer, ConstraintSet.END,
                    R.id.chatFragmentContainer, ConstraintSet.START)

            //Description container
            it.connect(R.id.descriptionScrollContainer, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            it.constrainHeight(R.id.descriptionScrollContainer, ConstraintSet.MATCH_CONSTRAINT)

            //Chat container
            it.connect(R.id.chatFragmentContainer, ConstraintSet.START,
                    R.id.videoAspectLockedContainer, ConstraintSet.END)
            it.connect(R.id.chatFragmentContainer, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            it.setVisibility(R.id.verticalChatDivider, View.VISIBLE)
            it.setVisibility(R.id.horizontalChatDivider, View.GONE)
        }
    }

    private fun initRecordPermissions() {
        // Runtime permissions are requested only on API 23 and above. Older versions grant them at
        // install time, so data loads at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val arrayOfPermissions = arrayOf(PermissionCode.CAMERA.permissions,
                    PermissionCode.RECORD_AUDIO.permissions,
                    PermissionCode.WAKE_LOCK.permissions)

            // The three permission groups are merged into one array and requested under code 9999.
            // Refusing any of them shows a toast and finishes the activity, so the screen never
            // loads without camera and microphone access.
            val requestPermissions = ArrayUtils.concat(*arrayOfPermissions)
            PermissionUtils.checkPermissions(this, requestPermissions, 9999, object : RequestPermissionCallback {
                override fun onRequestPermissionsResult(granted: Boolean) {
                    if (granted) {
                        LogUtils.d(TAG, "Permissions Granted")
                        loadData(false)
                    } else {
                        LogUtils.d(TAG, "Permissions Failed")
                        this@VideoAppActivity.showShortToast(R.string.permission_video_appointment_failed)
                        finish()
                    }
                }
            })
        } else {
            LogUtils.d(TAG, "Already granted access")
            loadData(false)
        }
    }

    private fun handleScreenOrientation() {

        // Runs only when the video fragment exists, is attached and the activity is resumed.
        // Otherwise only a log line is written.
        if (videoAppointmentFragment?.let { it.isAdded && isActivityRunning } ?: false) {

            var fullScreen = videoAppointmentFragment?.isFullScreen ?: false

            val isTablet = AppUtils.isTablet(this)

            LogUtils.i(TAG, "handleScreenOrientation: isTablet=" + isTablet +
                    " isFullScreen=" + fullScreen + " orientation=" +
                    if (orientation == Configuration.ORIENTATION_PORTRAIT)
                        "PORTRAIT"
                    else
                        "LANDSCAPE")

            // Worked cases. Portrait on any device: full screen is forced to false, and tablets
            // also apply the portrait set. Landscape on a phone: full screen becomes true.
            // Landscape on a tablet: the landscape set is applied and the fragment's current
            // full-screen value is kept.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (isTablet) {
                    portraitConstraintSet?.applyTo(constraintContainer)
                }
                fullScreen = false
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (isTablet) {
                    landscapeConstraintSet?.applyTo(constraintContainer)
                } else {
                    fullScreen = true
                }
            }

            handleFullScreen(fullScreen)
            // The fragment's flag is written back after the views change, so later checks of
            // isFullScreen match what is on screen.
            videoAppointmentFragment?.isFullScreen = fullScreen

            videoFragmentContainer.requestLayout()
        } else {
            LogUtils.i(TAG, "handleScreenOrientation(): return")
        }
    }

    private fun handleFullScreen(isFullScreen: Boolean) {
        // Full screen hides the action bar, chat, description and vertical divider. Leaving full
        // screen shows them again.
        if (isFullScreen) {
            supportActionBar?.hide()
        } else {
            supportActionBar?.show()
        }

        chatFragmentContainer.visibility = if (isFullScreen) View.GONE else View.VISIBLE
        descriptionContainer.visibility = if (isFullScreen) View.GONE else View.VISIBLE
        verticalChatDivider.visibility = if (isFullScreen) View.GONE else View.VISIBLE

        // The frame width becomes 0 in full screen and the ratio_width integer resource otherwise.
        // The container is laid out again in handleScreenOrientation after this call.
        frameAspectRatioSource.setWidth(if (!isFullScreen) resources.getInteger(R.integer.ratio_width) else 0)
    }

    private fun reloadInterface() {
        // The subscriber view is reattached 500 ms after a resume. onPause removes all handler
        // callbacks, so pausing before then cancels it.
        handler.postDelayed({
            presenter.attachSubscriberView(null)
        }, RELOAD_INTERFACE_DELAY)
    }

    /**
     * Informs the user about the switch to a phone call and finishes the screen once the dialog is dismissed
     */
    private fun showSwitchPhoneDialog() {
        // isNeedToQuit is false, so the OK button only closes the dialog. Ending the session and
        // finishing happen in the dismiss listener, and like every appointment dialog this one is
        // only shown while the activity is resumed.
        showAppointmentDialog(R.string.switch_to_phone_call, hideTitle = false, hideNegative = true,
                positive = android.R.string.ok, negative = 0, isNeedToQuit = false,
                dismissListener = object : DialogInterface.OnDismissListener {
                    override fun onDismiss(di: DialogInterface) {
                        presenter.disconnectAndFinish()
                        finish()
                    }
                })
    }

    private fun quitFromVideo() {
        // The session is ended first, and then the appointment is marked complete.
        // completeRequestSuccess finishes the activity when the presenter reports success.
        presenter.disconnectAndFinish()
        presenter.completeAppointment(upcomingEventEntity)
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context, upcomingEventEntity: UpcomingEventEntity): Intent {
            return Intent(context
                    , VideoAppActivity::class.java)
                    .putExtra("UPCOMING_EVENT_ENTITY_EXTRA_KEY", upcomingEventEntity)
        }

        private const val TAG = "VideoAppActivity"
        private const val RELOAD_INTERFACE_DELAY: Long = 500
    }
}
