// Stand-in for the OpenTok Android SDK (com.opentok.android:opentok-android-sdk 2.15.3 is served, but it runs on the
// unserved opentok-android-sdk-v3 with native code): PublisherKit, sends a camera stream into the session it is published to.
package com.opentok.android;

import android.content.Context;
import android.view.View;

/**
 * Setting publishVideo or publishAudio only stores the flag in this stub, where the SDK starts or
 * stops sending that track to subscribers.
 */
public class PublisherKit {
    public interface PublisherListener {
        void onStreamCreated(PublisherKit publisher, Stream stream);

        void onStreamDestroyed(PublisherKit publisher, Stream stream);

        void onError(PublisherKit publisher, OpentokError exception);
    }

    private final BaseVideoRenderer renderer;
    private final BaseVideoCapturer capturer = new BaseVideoCapturer();
    private boolean publishVideo;
    private boolean publishAudio = true;
    PublisherListener publisherListener;
    Stream stream;

    PublisherKit(Context context, boolean publishVideo) {
        renderer = new BaseVideoRenderer(context);
        this.publishVideo = publishVideo;
    }

    public void setPublisherListener(PublisherListener listener) {
        publisherListener = listener;
    }

    public Stream getStream() {
        return stream;
    }

    public View getView() {
        return renderer.getView();
    }

    public BaseVideoRenderer getRenderer() {
        return renderer;
    }

    public BaseVideoCapturer getCapturer() {
        return capturer;
    }

    public boolean getPublishVideo() {
        return publishVideo;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
    }
}
