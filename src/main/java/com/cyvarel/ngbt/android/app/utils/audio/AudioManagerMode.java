/*
 * Reference-counts requests for communication audio mode: the first acquireMode saves the current
 * mode and switches to MODE_IN_COMMUNICATION, and only the release that brings the count back to
 * zero restores it.
 */
package com.cyvarel.ngbt.android.app.utils.audio;

import android.media.AudioManager;

class AudioManagerMode {

    private int naquire;
    private int oldMode;

    public AudioManagerMode() {
        oldMode = AudioManager.MODE_NORMAL;
        naquire = 0;
    }

    public void acquireMode(AudioManager audioManager) {
        if (naquire++ == 0) {
            oldMode = audioManager.getMode();
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
    }

    public void releaseMode(AudioManager audioManager) {
        if (--naquire == 0) {
            audioManager.setMode(oldMode);
        }
    }
}
