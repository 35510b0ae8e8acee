// Stand-in for ExoPlayer r2.1.x (com.google.android.exoplayer:exoplayer r2.1 is not served; the served 2.14+ lacks this API): SimpleExoPlayer. It decodes nothing: prepare() reports BUFFERING, then READY on the main
// looper; while ready and playWhenReady the position advances with the clock. Seeks report a discontinuity.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike the library's player, this stub never calls onTimelineChanged, onTracksChanged or
 * onPlayerError and never reaches STATE_ENDED.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private MediaSource mediaSource;
    private int windowIndex;
    private long positionMs;
    private long clockStartMs;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            positionMs = getCurrentPosition();
            clockStartMs = SystemClock.elapsedRealtime();
            this.playWhenReady = playWhenReady;
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    public long getCurrentPosition() {
        boolean advancing = playWhenReady && playbackState == STATE_READY;
        return positionMs + (advancing ? SystemClock.elapsedRealtime() - clockStartMs : 0);
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    /**
     * This is true whenever a source is set, where the library asks the current timeline window
     * whether it is seekable.
     */
    public boolean isCurrentWindowSeekable() {
        return mediaSource != null;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        // C.TIME_UNSET gives 0 here, where the library seeks to the window's default position,
        // which need not be 0.
        this.positionMs = positionMs == C.TIME_UNSET ? 0 : positionMs;
        clockStartMs = SystemClock.elapsedRealtime();
        for (EventListener listener : listeners) {
            listener.onPositionDiscontinuity();
        }
    }

    public void seekToDefaultPosition() {
        seekTo(windowIndex, C.TIME_UNSET);
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        this.mediaSource = mediaSource;
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
        setPlaybackState(STATE_BUFFERING, true);
        handler.post(() -> {
            if (this.mediaSource == mediaSource) {
                clockStartMs = SystemClock.elapsedRealtime();
                setPlaybackState(STATE_READY, false);
            }
        });
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        mediaSource = null;
        playbackState = STATE_IDLE;
    }

    private void setPlaybackState(int state, boolean loading) {
        playbackState = state;
        for (EventListener listener : listeners) {
            listener.onLoadingChanged(loading);
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
