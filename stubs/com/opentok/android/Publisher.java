// Stand-in for the OpenTok Android SDK (com.opentok.android:opentok-android-sdk 2.15.3 is served, but it runs on the
// unserved opentok-android-sdk-v3 with native code): Publisher, a camera publisher (no camera changes happen here).
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {
    public interface CameraListener {
        void onCameraChanged(Publisher publisher, int newCameraId);

        void onCameraError(Publisher publisher, OpentokError error);
    }

    public static class Builder {
        private final Context context;
        private boolean videoTrack = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder videoTrack(boolean videoTrack) {
            this.videoTrack = videoTrack;
            return this;
        }

        public Publisher build() {
            return new Publisher(context, videoTrack);
        }
    }

    private CameraListener cameraListener;

    private Publisher(Context context, boolean videoTrack) {
        super(context, videoTrack);
    }

    public void setCameraListener(CameraListener listener) {
        cameraListener = listener;
    }
}
