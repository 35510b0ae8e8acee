/*
 * Plays one media entity through ExoPlayer and turns the player's callbacks into calls on a
 * VideoPlayerView. preparePlayerEntity stores the entity, passes it to statistics and calls
 * setData. initializePlayer then builds the player once, registers this presenter as its listener
 * and prepares a cached HTTP extractor source. State changes and errors are routed to handlers
 * that toggle buffering, thumbnails, controls and error messages, while a main-thread handler runs
 * a delayed check that reports buffering that has not ended. The resume window and position and
 * the playerNeedsSource flag carry state across errors, background pauses and release. This lets a
 * later initializePlayer call prepare the source again from the saved point.
 */
package com.cyvarel.ngbt.android.app.library.video.player

import android.app.Application
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DataSourceException
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.enums.FileType
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.library.video.player.statistics.StatisticsManagersProvider
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity
import com.cyvarel.ngbt.android.app.network.entity.media.VideoLibEntity
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.MediaLibraryDefaultPreviewUtil
import com.cyvarel.ngbt.android.app.utils.RegexUtils
import com.cyvarel.ngbt.android.app.utils.file.PlayerCacheUtil
import java.io.IOException
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max

/**
 * Presenter layer of video player screen
 */
open class VideoPlayerPresenter
@Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    private val statisticsManagersProvider: StatisticsManagersProvider,
    private val defaultPreviewUtil: MediaLibraryDefaultPreviewUtil,
    protected val requestExecutor: RequestExecutor,
    protected val apiService: ApiService
) : BaseLcePresenter<VideoPlayerView>(application, navigator, preferenceProvider),
    ExoPlayer.EventListener,
    ExtractorMediaSource.EventListener {

    companion object {
        private const val TAG = "VideoPlayerPresenter"
        private const val CONNECTION_TIMEOUT_MILLIS: Int = 30000
        private const val READ_TIMEOUT_MILLIS: Int = 30000
        /**
         * How long buffering may last after play is requested before checkPlayerState reports a
         * load timeout.
         */
        private const val DELAY_MILLIS: Long = 60000
        private const val DEFAULT_USER_AGENT = "VhpApplication"
        private val BANDWIDTH_METER: DefaultBandwidthMeter = DefaultBandwidthMeter()
        val DEFAULT_COOKIE_MANAGER: CookieManager
        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes; the LRU evictor drops the least recently used
         * cached data once this limit would be exceeded.
         */
        private const val MAX_CACHE_SIZE_BYTES: Long = 100 * 1024 * 1024

        //initialize DEFAULT_COOKIE_MANAGER to accept original server
        init {
            // Shared by every presenter instance; ACCEPT_ORIGINAL_SERVER keeps only cookies whose
            // domain matches the server that sent them.
            DEFAULT_COOKIE_MANAGER = CookieManager()
            DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)

        }
    }

    // The same handler both posts and removes handlePlayerStateRunnable, so every cancel must go
    // through this instance.
    private val handler = Handler(Looper.getMainLooper())

    private var videoLibEntity: VideoLibEntity? = null
    private var playerView: SimpleExoPlayerView? = null
    private var cacheFile: SimpleCache? = null
    private var player: SimpleExoPlayer? = null
    private var trackSelector: DefaultTrackSelector? = null
    // True when the player has no prepared source; loadPlayerSource prepares only while it is set,
    // and errors or background pauses set it again so the next initializePlayer re-prepares.
    private var playerNeedsSource = false
    // Captured at release and applied to the next player created, so a rebuilt player starts in
    // the same play or pause state.
    private var playWhenReady: Boolean = false
    // C.INDEX_UNSET means there is no resume point; any other value makes loadPlayerSource seek
    // before preparing.
    private var resumeWindow: Int = 0
    private var resumePosition: Long = 0

    init {
        // sets the default cookie handler unless it is already in place
        val defaultCookieManager = CookieHandler.getDefault()
        // Runs on every construction, so the shared manager stays the process-wide default.
        if (defaultCookieManager != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER)
        }
    }

    // Kept as a field so removeCallbacks cancels exactly the instance that was posted.
    private val handlePlayerStateRunnable = Runnable { checkPlayerState() }

    /**
     * Prepares player for the new video source
     * @param videoLibEntity current video source
     */
    fun preparePlayerEntity(videoLibEntity: VideoLibEntity) {
        this.videoLibEntity = videoLibEntity

        statisticsManagersProvider.setVideoEntity(videoLibEntity)

        // The position is cleared only when no player exists, so a new entity after releasePlayer
        // starts from the default position, while a live player keeps the recorded one.
        if (player == null) {

            clearResumePosition()
        }

        setData(videoLibEntity)
    }

    /**
     * Creates, initializes player and loads media source
     * @param playerView view the player is attached to
     */
    fun initializePlayer(playerView: SimpleExoPlayerView?) {
        this.playerView = playerView

        // The player is created once and then reused; later calls only retry loading, which does
        // anything only if playerNeedsSource is set.
        if (player == null) {
            // Create a default TrackSelector
            trackSelector = DefaultTrackSelector(AdaptiveVideoTrackSelection.Factory(BANDWIDTH_METER))

            player = ExoPlayerFactory.newSimpleInstance(context, trackSelector, DefaultLoadControl(), null, 0)

            player?.addListener(this)
            playerView?.player = player
            // Controls stay hidden until handlePlayerReadyState turns them on.
            playerView?.useController = false
            player?.playWhenReady = playWhenReady
            playerNeedsSource = true
        }

        // The thumbnail is set before loading, so it shows during buffering until the ready state
        // with play requested hides it.
        setPlayerThumbnail()
        loadPlayerSource()
    }

    /**
     *  Pauses video playing
     */
    fun pausePlayer(isPlayerNeedSource: Boolean = false) {
        // The pending stall check is cancelled only if playback was requested; the background
        // handling below runs in both cases.
        if (player?.playWhenReady == true) {
            player?.playWhenReady = false
            handler.removeCallbacks(handlePlayerStateRunnable)
        }

        // With the default false nothing more happens; true records the resume point, marks the
        // source as needed and shows the thumbnail in background mode.
        handlePlayerWentBackground(isPlayerNeedSource)
    }

    /**
     *  Resumes video playing
     */
    fun playPlayer() {
        if (player?.playWhenReady == false) {
            player?.playWhenReady = true
        }
    }

    // Reports the requested play state, not whether frames are rendering; false when there is no
    // player.
    fun isPlayerPlaying() = player?.playWhenReady ?: false

    /**
     * Releases player and remove cached video
     */
    fun releasePlayer() {
        // Play state, position and watched time are read before release, because the field is set
        // to null afterwards and updateResumePosition reads through it; e.g. currentPosition
        // 125400 ms sends 125 seconds.
        player?.let { player ->
            playWhenReady = player.playWhenReady
            updateResumePosition()

            statisticsManagersProvider.sendStatistics(context, convertToSeconds(player.currentPosition))

            player.release()
            this.player = null
            trackSelector = null
        }

        // The cache directory is cleared even when no player existed.
        clearPlayerCache()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // STATE_IDLE only calls playPlayer, which sets playWhenReady to true; it does not prepare
        // a source.
        when (playbackState) {
            ExoPlayer.STATE_BUFFERING -> handlePlayerBufferingState(playWhenReady)
            ExoPlayer.STATE_ENDED -> handlePlayerEndState()
            ExoPlayer.STATE_IDLE -> playPlayer()
            ExoPlayer.STATE_READY -> handlePlayerReadyState(playWhenReady)
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onTimelineChanged(timeline: Timeline?, manifest: Any?) {
    }

    override fun onPositionDiscontinuity() {
        // The position is recorded only while waiting for a new source.
        if (playerNeedsSource) {
            // A position discontinuity occurred while the player waits for a new source.
            // Keep the resume position current so playback resumes from it.
            updateResumePosition()
        }
    }

    // The flag is set first so initializePlayer in the live-window branch re-prepares on the
    // existing player; clearing the resume point there makes prepare reset to the default
    // position.
    override fun onPlayerError(error: ExoPlaybackException?) {
        playerNeedsSource = true
        if (isBehindLiveWindow(error)) {
            clearResumePosition()
            initializePlayer(playerView)
        } else {
            updateResumePosition()
        }
        // showError may then pause playback (timeout), only report a connection error, or
        // re-initialize (any other cause).
        showError(error)
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
        val mappedTrackInfo = trackSelector?.currentMappedTrackInfo
        if (mappedTrackInfo != null) {
            // An error is raised only when the video renderer supports none of the offered tracks;
            // the argument-less showError just hides buffering and cancels the stall check.
            if (mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_VIDEO) ==
                MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS
            ) {
                showError()
                view?.showError(Throwable(context.getString(R.string.player_error)), false)
            }
        }
    }

    // Source load errors are only logged; playback failures arrive separately through
    // onPlayerError.
    override fun onLoadError(error: IOException?) {
        LogUtils.d(TAG, "Error: ${error?.message}, error cause: ${error?.cause}")
    }

    /**
     * Presents video thumbnail with loaded video preview
     */
    private fun setPlayerThumbnail(isWentBackground: Boolean = false) {
        // Entities that are not MediaItemEntity get no thumbnail.
        if (videoLibEntity is MediaItemEntity) {
            val entity = videoLibEntity as MediaItemEntity
            if (isAudioFile(entity)) {
                // A null consultantId falls back to 0.
                view?.setAudioThumbnail(entity.consultantId ?: 0)
            } else {
                view?.setVideoThumbnail(entity.preview, defaultPreviewUtil.getDefaultPreview(entity), isWentBackground)
            }
        }
    }

    private fun loadPlayerSource() {
        // Nothing happens unless the entity reports isVideoAvailable; the flag then stays set, so
        // a later call tries again.
        if (playerNeedsSource && videoLibEntity != null && videoLibEntity?.isVideoAvailable == true) {
            val mediaSource = buildMediaSource(Uri.parse(videoLibEntity?.filePath))
            // Example: after updateResumePosition on a seekable window at 42000 ms, resumeWindow
            // is 0, so seekTo(0, 42000) runs and prepare keeps that position; after
            // clearResumePosition the window is INDEX_UNSET and prepare resets to the default
            // position.
            val haveResumePosition = resumeWindow != C.INDEX_UNSET

            if (haveResumePosition) {
                player?.seekTo(resumeWindow, resumePosition)
            }

            view?.showBuffering(true)

            player?.prepare(mediaSource, !haveResumePosition, false)

            playerNeedsSource = false
        }
    }

    /**
     * Builds media source for ExoPlayer
     * @param uri of the source
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        // HTTP with 30-second connect and read timeouts; the final false disallows cross-protocol
        // redirects.
        val dataSourceFactory = DefaultHttpDataSourceFactory(Util.getUserAgent(context, DEFAULT_USER_AGENT), BANDWIDTH_METER, CONNECTION_TIMEOUT_MILLIS, READ_TIMEOUT_MILLIS, false)

        // Reads go through the presenter's SimpleCache, and FLAG_IGNORE_CACHE_ON_ERROR falls back
        // to the network when the cache fails; load errors are delivered to onLoadError on the
        // main thread.
        return ExtractorMediaSource(uri,
                CacheDataSourceFactory(getPlayerCacheFile(), DefaultDataSourceFactory(context, BANDWIDTH_METER, dataSourceFactory), CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR),
                DefaultExtractorsFactory(), Handler(Looper.getMainLooper()), this)
    }

    /**
     * Updates video resume position parameters
     */
    private fun updateResumePosition() {
        player?.let { player ->
            resumeWindow = player.currentWindowIndex
            // A non-seekable window stores TIME_UNSET, so the later seek goes to the window's
            // default position; negative positions are clamped to 0.
            resumePosition = if (player.isCurrentWindowSeekable)
                max(0L, player.currentPosition)
            else
                C.TIME_UNSET
        }
    }

    /**
     * Clears video resume position parameters
     */
    private fun clearResumePosition() {
        resumeWindow = C.INDEX_UNSET
        resumePosition = C.TIME_UNSET
    }

    /**
     * Called when the player has an error, it will display an error message.
     */
    private fun showError(error: ExoPlaybackException? = null) {
        // Without a cause nothing is logged or handled; buffering is still hidden and the check
        // cancelled.
        error?.cause?.let { cause ->
            LogUtils.e(TAG, "Error: ${error.message}, error cause: ${error.cause}")

            when {
                // Tests the cause two levels below the playback error; e.g. a source exception
                // wrapping a SocketTimeoutException takes the timeout path, while any other
                // nesting falls to the unknown branch.
                cause.cause is SocketTimeoutException -> handleLongLoadingException()
                cause.cause is DataSourceException || cause.cause is UnknownHostException -> handleConnectionException()
                else -> handleUnknownException()
            }
        }

        view?.showBuffering(false)
        handler.removeCallbacks(handlePlayerStateRunnable)
    }

    // TODO make util class
    /**
     * Returns true if the exception or one of its causes is a {@link BehindLiveWindowException}.
     */
    private fun isBehindLiveWindow(error: ExoPlaybackException?): Boolean {
        // Only source errors are searched; a null error also returns false, because its type is
        // null.
        if (error?.type != ExoPlaybackException.TYPE_SOURCE) {
            return false
        }

        var cause: Throwable? = error?.sourceException

        // Walks the whole cause chain until it runs out.
        while (cause != null) {
            if (cause is BehindLiveWindowException) {
                return true
            }
            cause = cause.cause
        }

        return false
    }

    private fun isAudioFile(mediaItemEntity: MediaItemEntity): Boolean {
        // Only the MP3 extension counts as audio; a null file path is searched as an empty string.
        val extension = FileType.MP3.getExtension(context)
        val extensionString = RegexUtils
                .getFileExtensionSubstring(mediaItemEntity.filePath ?: String.EMPTY, extension)

        return extensionString?.endsWith(extension) ?: false
    }

    private fun checkPlayerState() {
        // A player that is still buffering when the delayed check runs is treated as stalled;
        // otherwise only the callback is removed.
        if (player?.playbackState == ExoPlayer.STATE_BUFFERING) {
            LogUtils.d(TAG, "Error: problems with video loading")

            showUnableToLoadError()
        }

        handler.removeCallbacks(handlePlayerStateRunnable)
    }

    private fun showUnableToLoadError() {
        view?.showBuffering(false)
        view?.showLoadingTimeOutError(true)
        // The default false pauses but keeps the prepared source.
        pausePlayer()
    }

    /**
     * Stops the loading check, hides buffering and enables player controls
     */
    private fun handlePlayerReadyState(playWhenReady: Boolean) {
        handler.removeCallbacks(handlePlayerStateRunnable)

        view?.showBuffering(false)
        // Controls stay enabled from the first ready state on.
        playerView?.useController = true

        if (playWhenReady) {
            view?.hidePlayerThumbnail()
        }
    }

    /**
     * Sends listened duration to statistics, rewinds and pauses video
     */
    private fun handlePlayerEndState() {
        view?.showBuffering(false)

        // The full entity duration is sent only when play was still requested at the end.
        if (isPlayerPlaying()) {
            statisticsManagersProvider.sendStatistics(context, videoLibEntity?.duration ?: 0)
        }

        if (videoLibEntity is MediaItemEntity) {
            view?.showCongratulations()
        }

        // Rewinding and then pausing makes the next play start from the beginning, with the
        // thumbnail shown again.
        player?.seekToDefaultPosition()

        pausePlayer()
        setPlayerThumbnail()
    }

    /**
     * Shows buffering and starts the loading check while media source is buffering
     */
    private fun handlePlayerBufferingState(playWhenReady: Boolean) {
        // Buffering while paused shows no indicator and starts no check.
        if (playWhenReady) {
            handlePlayerLongBufferingState()
            view?.showBuffering(true)

        }
    }

    /**
     * Schedules a check whether the video is still loading
     */
    private fun handlePlayerLongBufferingState() {
        // Removing before posting restarts the 60-second window on each buffering start instead of
        // stacking callbacks.
        handler.removeCallbacks(handlePlayerStateRunnable)
        handler.postDelayed(handlePlayerStateRunnable, DELAY_MILLIS)
    }

    private fun clearPlayerCache() {
        // Called on every releasePlayer.
        PlayerCacheUtil.clearPlayerCacheDirectory(context)
    }

    private fun getPlayerCacheFile(): SimpleCache {
        // Creates one SimpleCache per presenter on first use and reuses it for every later source.
        return cacheFile ?: createExoplayerCacheFile()
    }

    private fun createExoplayerCacheFile(): SimpleCache {
        val evictor = LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE_BYTES)
        cacheFile = SimpleCache(PlayerCacheUtil.getPlayerCacheDirectory(context), evictor)

        return cacheFile as SimpleCache
    }

    private fun handleLongLoadingException() {
        showUnableToLoadError()
    }

    private fun handleConnectionException() {
        // The player is kept and the position recorded; the source is prepared again on the next
        // initializePlayer.
        playerNeedsSource = true
        updateResumePosition()
        view?.showError(Throwable(context.getString(R.string.no_internet_connection_error)), false)
    }

    private fun handleUnknownException() {
        playerNeedsSource = true
        updateResumePosition()
        // Prepares again right away on the existing player from the recorded position.
        initializePlayer(playerView)
        view?.showError(Throwable(context.getString(R.string.player_error)), false)
    }

    private fun handlePlayerWentBackground(isPlayerNeedSource: Boolean) {
        if (isPlayerNeedSource) {
            // This only ever sets the flag to true; loadPlayerSource is what clears it.
            playerNeedsSource = isPlayerNeedSource
            updateResumePosition()
            setPlayerThumbnail(true)
        }
    }

    // Truncates, e.g. 1999 ms gives 1 second.
    private fun convertToSeconds(duration: Long): Int =
            TimeUnit.MILLISECONDS.toSeconds(duration).toInt()
}
