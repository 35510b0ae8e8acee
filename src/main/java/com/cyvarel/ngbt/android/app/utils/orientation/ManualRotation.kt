package com.cyvarel.ngbt.android.app.utils.orientation

/**
 * The screen orientations the video screens switch between by hand.
 */
enum class ManualRotation {
    PORTRAIT,
    LANDSCAPE,
    REVERSE_LANDSCAPE
}
