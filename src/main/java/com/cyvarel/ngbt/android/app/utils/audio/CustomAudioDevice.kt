package com.cyvarel.ngbt.android.app.utils.audio

import android.content.Context
import android.media.AudioManager
import com.opentok.android.BaseAudioDevice

/**
 * The audio device of a video appointment's session: the call runs in communication mode, its
 * sound on the loudspeaker.
 */
class CustomAudioDevice(context: Context) : BaseAudioDevice() {

    init {
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).apply {
            mode = AudioManager.MODE_IN_COMMUNICATION
            isSpeakerphoneOn = true
        }
    }
}
