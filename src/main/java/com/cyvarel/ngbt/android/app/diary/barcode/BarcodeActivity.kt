/*
 * Hosts BarcodeFragment in a toolbar activity and watches device orientation so the fragment can
 * restart its camera when the display rotation changes. The listener is built in onCreate, enabled
 * in onResume only if the sensor can report orientation, and disabled in onPause. The fragment
 * hears only about a change of display rotation, not every raw sensor angle, and only when the
 * main fragment implements BarcodeView.
 */
package com.cyvarel.ngbt.android.app.diary.barcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.OrientationEventListener
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.extensions.getDisplayCompat
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class BarcodeActivity : BaseActivity() {

    private var orientationEventListener: OrientationEventListener? = null
    /**
     * Last display rotation seen, compared on each sensor callback so the fragment is told once
     * per rotation step rather than on every degree of tilt.
     */
    private var lastKnownRotation: Int = 0

    companion object {
        /**
         * Key under which BarcodeFragment puts the scanned code string in the result intent.
         */
        const val BARCODE_RESULT_EXTRA = "BARCODE_RESULT_EXTRA"
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return IntentUtil.getIntent(context, BarcodeActivity::class.java, BarcodeFragment::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeded with the current rotation so the first sensor callback does not restart the
        // camera needlessly; 0 when no display is available.
        lastKnownRotation = getDisplayCompat()?.rotation ?: 0
        orientationEventListener =
                object : OrientationEventListener(this@BarcodeActivity) {

                    override fun onOrientationChanged(orientation: Int) {
                        // The raw orientation angle is ignored; only a change in display rotation,
                        // such as ROTATION_0 to ROTATION_90, counts.
                        val newRotation = this@BarcodeActivity.getDisplayCompat()?.rotation ?: 0
                        if (newRotation != lastKnownRotation) {
                            lastKnownRotation = newRotation
                            (mainFragment as? BarcodeView)?.onRotationConfigurationChanged()
                        }
                    }
                }
    }

    override fun onResume() {
        super.onResume()
        if (orientationEventListener?.canDetectOrientation() == true) {
            orientationEventListener?.enable()
        }
    }

    override fun onPause() {
        super.onPause()
        orientationEventListener?.disable()
    }
    override fun getToolbarTitleRes(): Int = R.string.scan_barcode

    override fun shouldCallOnActivityResultInChildFragments(): Boolean {
        return true
    }
}
