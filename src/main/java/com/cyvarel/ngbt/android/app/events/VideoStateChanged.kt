package com.cyvarel.ngbt.android.app.events

/**
 * Posted when the video of an appointment becomes available or goes away.
 */
class VideoStateChanged(val isAvailable: Boolean)
