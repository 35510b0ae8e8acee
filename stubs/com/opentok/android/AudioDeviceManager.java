// Stand-in for the OpenTok Android SDK (com.opentok.android:opentok-android-sdk 2.15.3 is served, but it runs on the
// unserved opentok-android-sdk-v3 with native code): AudioDeviceManager, holds the audio device sessions would use.
package com.opentok.android;

public final class AudioDeviceManager {
    private static BaseAudioDevice audioDevice;

    private AudioDeviceManager() {
    }

    public static BaseAudioDevice getAudioDevice() {
        return audioDevice;
    }

    public static void setAudioDevice(BaseAudioDevice device) {
        audioDevice = device;
    }
}
