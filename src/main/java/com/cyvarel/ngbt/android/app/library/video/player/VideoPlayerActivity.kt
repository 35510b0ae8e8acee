/*
 * Opens the video player screen and keeps the action bar and the hosted fragment in step with the
 * device orientation. The companion builds an intent that hosts VideoPlayerFragment and carries
 * the video entity under the key the fragment reads back. An OrientationManager is created or
 * re-enabled on every resume, disabled on pause, and cleared and dropped on stop. Orientation
 * changes go through handleScreenOrientation, which toggles the action bar and forwards the value
 * to the fragment, while the fragment asks for rotations back through the
 * RotationConfigurationView methods.
 */
package com.cyvarel.ngbt.android.app.library.video.player

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.network.entity.media.VideoLibEntity
import com.cyvarel.ngbt.android.app.utils.IntentUtil
import com.cyvarel.ngbt.android.app.utils.orientation.ManualRotation
import com.cyvarel.ngbt.android.app.utils.orientation.OrientationManager

open class VideoPlayerActivity : BaseActivity(), RotationConfigurationView {

    /**
     * Null before the first resume and after every stop, so startSensorOrientation builds a fresh
     * manager on the next resume.
     */
    private var orientationManager: OrientationManager? = null
    /**
     * Starts at 0, which is neither landscape nor portrait, so until the first configuration
     * change the action bar is left alone while 0 is still passed to the fragment.
     */
    private var orientation = 0

    companion object {

        @JvmStatic
        fun getIntent(context: Context, videoLibEntity: VideoLibEntity): Intent {
            return IntentUtil.getIntent(
                    context, VideoPlayerActivity::class.java,
                    VideoPlayerFragment::class.java,
                    videoLibEntity.toBundle("VIDEO_LIB_ENTITY_EXTRA_KEY")
            )
        }
    }

    override fun onResume() {
        super.onResume()
        startSensorOrientation()
        handleScreenOrientation()
        orientationManager?.enable()
    }

    override fun onPause() {
        super.onPause()
        orientationManager?.disable()
    }

    override fun onStop() {
        super.onStop()
        orientationManager?.clear()
        orientationManager = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientation = newConfig.orientation
        handleScreenOrientation()
    }

    private fun handleScreenOrientation() {
        // Acts only when the hosted fragment is attached and implements RotationChangeListener;
        // otherwise both the action bar and the fragment are left untouched.
        mainFragment?.takeIf { it.isAdded && mainFragment is RotationChangeListener }?.let {
            when (orientation) {
                ORIENTATION_LANDSCAPE -> {
                    supportActionBar?.hide()
                }
                ORIENTATION_PORTRAIT -> {
                    supportActionBar?.show()
                }
            }
            (mainFragment as RotationChangeListener)
                .onRotationConfigurationChanged(orientation)
        }
    }

    override fun setRotationConfiguration(manualRotation: ManualRotation) {
        orientationManager?.changeOrientation(manualRotation)
    }

    override fun changeRotationConfiguration() {
        orientationManager?.rotate()
    }

    /**
     * A live manager is just re-enabled; when it is null, on the first resume or after onStop, a
     * new one is built, stored and its sensor initialised.
     */
    private fun startSensorOrientation() {
        orientationManager?.enable()
            ?: OrientationManager(this).also {
                orientationManager = it
                it.initialiseSensor(true)
            }
    }
}
