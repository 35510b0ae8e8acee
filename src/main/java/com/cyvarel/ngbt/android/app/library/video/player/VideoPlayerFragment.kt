/*
 * Shows one video library item with an ExoPlayer view, a details panel and a rotate button, and
 * reacts to orientation changes sent by the host activity. The entity arrives as a serializable
 * argument and goes to the presenter. The presenter then drives the screen through the
 * VideoPlayerView callbacks: setData, buffering, thumbnails, the timeout dialog and the
 * congratulations banner. Rotation requests go back to the activity through
 * rotationConfigurationView. The rotate button's checked state doubles as the portrait flag that
 * back handling reads. The player is initialised on resume, paused on pause and released on
 * destroy.
 */
package com.cyvarel.ngbt.android.app.library.video.player

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BackPressedInterceptor
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.extensions.alsoIfTrue
import com.cyvarel.ngbt.android.app.extensions.replaceFragment
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.library.video.player.details.VideoDetailsFragment
import com.cyvarel.ngbt.android.app.network.entity.media.VideoLibEntity
import com.cyvarel.ngbt.android.app.utils.AppUtils
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.PhotoUtils
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.orientation.ManualRotation
import com.cyvarel.ngbt.android.app.view.button.ToggleImageButton

open class VideoPlayerFragment: BaseLceFragment<RelativeLayout, VideoLibEntity, VideoPlayerView, VideoPlayerPresenter>(),
    VideoPlayerView, RotationChangeListener, BackPressedInterceptor {

    /**
     * Null when the host activity does not implement RotationConfigurationView, in which case the
     * rotate button and back interception change no orientation.
     */
    private var rotationConfigurationView: RotationConfigurationView? = null

    /**
     * Assigned in onViewCreated, so setData must not reach this fragment before its view exists or
     * the lateinit access throws.
     */
    private lateinit var videoDetailsFragment: VideoDetailsFragment

    /**
     * Bound to the main looper so the delayed hide runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Uses requireView, which throws if it runs while the fragment has no view.
     */
    private val hideCongratulationsRunnable = Runnable {
        requireView().findViewById<TextView>(R.id.congratulations).visibility = View.GONE
    }

    override fun createPresenter(): VideoPlayerPresenter = VhpApplication.getAppComponents().presenterVideoPlayer()

    override fun getLayoutRes(): Int = R.layout.fragment_video_player_lce

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance and its presenter survive activity recreation, but onViewCreated still runs
        // again and replaces the details fragment each time.
        retainInstance = true
        rotationConfigurationView = (activity as? RotationConfigurationView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initDetailsFragment()
        initClickListeners()
        loadData(false)
    }

    private fun initDetailsFragment() {
        videoDetailsFragment = VideoDetailsFragment()
        replaceFragment(R.id.videoDetailsContainer, videoDetailsFragment)
    }

    private fun initViews() {
        requireView().findViewById<SimpleExoPlayerView>(R.id.playerView).requestFocus()
        // Checked means not landscape; the screen starts out assumed to be portrait until
        // onRotationConfigurationChanged says otherwise.
        requireView().findViewById<ToggleImageButton>(R.id.screenRotateBtn).isChecked = true
        requireContext().let { context ->
            requireView().findViewById<TextView>(R.id.stubText).text = StringUtils.fromHtml(
                    getString(
                            R.string.instructions_stub_text,
                            AppUtils.getHexColorString(context, R.color.primary_pink),
                            AppUtils.getHexColorString(context, R.color.primary),
                            AppUtils.getHexColorString(context, R.color.primary_dark)))
        }
    }

    private fun initClickListeners() {
        requireView().findViewById<ToggleImageButton>(R.id.screenRotateBtn).setOnSingleClickListener {
            rotationConfigurationView?.changeRotationConfiguration()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume with the current player view; setData makes the same call when the
        // entity reports a playable video.
        presenter.initializePlayer(requireView().findViewById(R.id.playerView))
    }

    override fun onPause() {
        // Pauses the player before the base class pause.
        presenter.pausePlayer(true)
        super.onPause()
    }

    override fun onDestroy() {
        presenter.releasePlayer()
        // Drops a pending banner hide so it cannot run after the fragment is destroyed.
        handler.removeCallbacks(hideCongratulationsRunnable)
        super.onDestroy()
    }

    // While in landscape, back switches to portrait instead of leaving the screen
    override fun isBackPressedIntercepted(): Boolean =
        (!requireView().findViewById<ToggleImageButton>(R.id.screenRotateBtn).isChecked)
            .alsoIfTrue {
                rotationConfigurationView?.setRotationConfiguration(ManualRotation.PORTRAIT)
            }

    override fun loadData(pullToRefresh: Boolean) {
        // With no argument under the key, nothing is prepared and neither the player nor the stub
        // views appear.
        FragmentUtils.getSerializableArg<VideoLibEntity>(this, "VIDEO_LIB_ENTITY_EXTRA_KEY")?.let {
                presenter.preparePlayerEntity(it)
        }
    }

    override fun setData(entity: VideoLibEntity) {
        videoDetailsFragment.setData(entity)
        entity.title.also { updateToolbarTitle(it) }
        // An unavailable video shows the stub image and HTML instructions instead of starting the
        // player.
        if (entity.isVideoAvailable)
            presenter.initializePlayer(requireView().findViewById(R.id.playerView))
        else setStubViewsVisibility()
    }

    override fun onRotationConfigurationChanged(orientation: Int) {
        // Any value other than landscape, including 0 from the activity's initial state, leaves
        // the button checked.
        requireView().findViewById<ToggleImageButton>(R.id.screenRotateBtn).isChecked = orientation != ORIENTATION_LANDSCAPE
        when (orientation) {
            ORIENTATION_LANDSCAPE -> {
                requireView().findViewById<FrameLayout>(R.id.videoDetailsContainer).visibility = View.GONE
            }
            ORIENTATION_PORTRAIT -> {
                requireView().findViewById<FrameLayout>(R.id.videoDetailsContainer).visibility = View.VISIBLE
            }
        }
        // Only landscape has an effect, for example orientation 2 with a playing player calls
        // playPlayer, and with a stopped one calls pausePlayer.
        playAfterRotationToLandscape(orientation)
    }

    override fun showBuffering(isShowing: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.bufferingProgressContainer).visibility =
            if (isShowing) View.VISIBLE else View.GONE
    }

    override fun showLoadingTimeOutError(isShowing: Boolean) {
        // A new dialog is added to the child fragment manager with no tag on every call.
        AppointmentDialog.Builder()
            .headerCrossButtonVisible(true)
            .hideNegative(true)
            .setTitleRes(R.string.player_error_popup_header_text)
            .setPositiveButtonNameRes(R.string.ok)
            .setMessageRes(R.string.player_video_buffering_error)
            .create()
            .show(childFragmentManager, null)
    }

    override fun setVideoThumbnail(previewUrl: String?, defaultPreview: Int, isWentBackground: Boolean) {
        // Loads only when the thumbnail has no drawable yet or the app came back from the
        // background, so repeated calls during playback do not reload the preview.
        if(requireView().findViewById<ImageView>(R.id.exo_thumbnail).drawable == null || isWentBackground){
            requireView().findViewById<ImageView>(R.id.exo_thumbnail).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.exo_thumbnail).background = ColorDrawable(ContextCompat.getColor(requireContext(), android.R.color.black))
            PhotoUtils.loadFullPreviewPhoto(
                    requireView().findViewById<ImageView>(R.id.exo_thumbnail),
                    previewUrl,
                    defaultPreview
            )
        }
    }

    override fun setAudioThumbnail(consultantId: Int) {
        hidePlayerThumbnail()
        setPlayerAudioViewsThumbnail()
        // INVISIBLE rather than GONE keeps the surface's layout space while the audio artwork and
        // photo are shown.
        requireView().findViewById<SimpleExoPlayerView>(R.id.playerView)
            .videoSurfaceView
            .visibility = View.INVISIBLE
        // The consultant id is passed as a string key for the photo loader.
        PhotoUtils.loadUserPhoto(requireView().findViewById(R.id.consultantPhoto), consultantId.toString())
    }

    override fun hidePlayerThumbnail() {
        requireView().findViewById<ImageView>(R.id.exo_thumbnail).setImageBitmap(null)
        requireView().findViewById<ImageView>(R.id.exo_thumbnail).background = null
        requireView().findViewById<ImageView>(R.id.exo_thumbnail).visibility = View.GONE
    }

    override fun showCongratulations() {
        requireView().findViewById<TextView>(R.id.congratulations).visibility = View.VISIBLE
        // Hidden after 4000 ms; calling again before that posts another hide, and the earlier one
        // still hides the banner on its own schedule.
        handler.postDelayed(hideCongratulationsRunnable, CONGRATULATIONS_HIDING_DELAY)
    }

    protected open fun updateToolbarTitle(title: String?) {
        activity?.setToolbarTitle(StringUtils.fromHtml(title))
    }

    protected open fun playAfterRotationToLandscape(orientation: Int) {
        if (orientation == ORIENTATION_LANDSCAPE) {
            if (!presenter.isPlayerPlaying()) {
                presenter.pausePlayer()
            } else {
                presenter.playPlayer()
            }
        }
    }

    private fun setStubViewsVisibility() {
        requireView().findViewById<ImageView>(R.id.stubImageView).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.stubText).visibility = View.VISIBLE
    }

    private fun setPlayerAudioViewsThumbnail() {
        requireView().findViewById<SimpleExoPlayerView>(R.id.playerView).defaultArtwork =
        ContextCompat.getDrawable(requireContext(), R.drawable.bg_phone_call)?.toBitmap()
        // Fill stretches the artwork to the player bounds without keeping its aspect ratio.
        requireView().findViewById<SimpleExoPlayerView>(R.id.playerView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        requireView().findViewById<ImageView>(R.id.consultantPhoto).visibility = View.VISIBLE
    }

    companion object {
        private const val CONGRATULATIONS_HIDING_DELAY = 4_000L
    }
}
