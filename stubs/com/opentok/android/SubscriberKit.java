// Stand-in for the OpenTok Android SDK (com.opentok.android:opentok-android-sdk 2.15.3 is served, but it runs on the
// unserved opentok-android-sdk-v3 with native code): SubscriberKit, receives one stream of the session it subscribes through.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class SubscriberKit {
    public static final String VIDEO_REASON_SUBSCRIBE_TO_VIDEO = "subscribeToVideo";

    public interface SubscriberListener {
        void onConnected(SubscriberKit subscriber);

        void onDisconnected(SubscriberKit subscriber);

        void onError(SubscriberKit subscriber, OpentokError exception);
    }

    public interface VideoListener {
        void onVideoDataReceived(SubscriberKit subscriber);

        void onVideoDisabled(SubscriberKit subscriber, String reason);

        void onVideoEnabled(SubscriberKit subscriber, String reason);

        void onVideoDisableWarning(SubscriberKit subscriber);

        void onVideoDisableWarningLifted(SubscriberKit subscriber);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Stream stream;
    private final BaseVideoRenderer renderer;
    private boolean subscribeToVideo = true;
    private boolean subscribeToAudio = true;
    SubscriberListener subscriberListener;
    VideoListener videoListener;

    SubscriberKit(Context context, Stream stream) {
        this.stream = stream;
        renderer = new BaseVideoRenderer(context);
    }

    public void setSubscriberListener(SubscriberListener listener) {
        subscriberListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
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

    public void setStyle(String key, String value) {
        renderer.setStyle(key, value);
    }

    public boolean getSubscribeToVideo() {
        return subscribeToVideo;
    }

    /** Reports the change to the video listener, as the SDK does. */
    public void setSubscribeToVideo(boolean subscribeToVideo) {
        if (this.subscribeToVideo == subscribeToVideo) {
            return;
        }
        this.subscribeToVideo = subscribeToVideo;
        handler.post(() -> {
            if (videoListener == null) {
                return;
            }
            if (subscribeToVideo) {
                videoListener.onVideoEnabled(this, VIDEO_REASON_SUBSCRIBE_TO_VIDEO);
            } else {
                videoListener.onVideoDisabled(this, VIDEO_REASON_SUBSCRIBE_TO_VIDEO);
            }
        });
    }

    public boolean getSubscribeToAudio() {
        return subscribeToAudio;
    }

    /**
     * This stub only stores the flag, while the OpenTok SDK's setSubscribeToAudio stops or resumes
     * receiving the stream's audio.
     */
    public void setSubscribeToAudio(boolean subscribeToAudio) {
        this.subscribeToAudio = subscribeToAudio;
    }

    /** No frame-rate limit is set. */
    public float getPreferredFrameRate() {
        return Float.MAX_VALUE;
    }
}
