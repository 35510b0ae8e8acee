package com.cyvarel.ngbt.android.app.library.video.player

import com.cyvarel.ngbt.android.app.utils.orientation.ManualRotation

/**
 * The activity that turns the screen for the player: to a given orientation, or to the other one.
 */
interface RotationConfigurationView {
    fun setRotationConfiguration(manualRotation: ManualRotation)

    fun changeRotationConfiguration()
}
