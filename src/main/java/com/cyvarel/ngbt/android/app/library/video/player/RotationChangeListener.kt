package com.cyvarel.ngbt.android.app.library.video.player

/**
 * Told the new orientation (a Configuration ORIENTATION_ value) when the screen turns, so the
 * player can switch between its portrait and full-screen layouts.
 */
interface RotationChangeListener {
    fun onRotationConfigurationChanged(orientation: Int)
}
