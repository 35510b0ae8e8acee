// Stand-in for the OpenTok Android SDK (com.opentok.android:opentok-android-sdk 2.15.3 is served, but it runs on the
// unserved opentok-android-sdk-v3 with native code): BaseAudioDevice, the base of an app-provided audio device (no audio is played
// or recorded here).
package com.opentok.android;

public abstract class BaseAudioDevice {
}
