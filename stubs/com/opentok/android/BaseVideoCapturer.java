// Stand-in for the OpenTok Android SDK (com.opentok.android:opentok-android-sdk 2.15.3 is served, but it runs on the
// unserved opentok-android-sdk-v3 with native code): BaseVideoCapturer, the camera a publisher captures from (none here).
package com.opentok.android;

public class BaseVideoCapturer {
    BaseVideoCapturer() {
    }

    public int stopCapture() {
        return 0;
    }
}
