// Stand-in for ExoPlayer r2.1.x (com.google.android.exoplayer:exoplayer r2.1 is not served; the served 2.14+ lacks this API): ExoPlayerFactory.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    /** drmSessionManager and extensionRendererMode select decoders, which this stand-in has none of. */
    public static SimpleExoPlayer newSimpleInstance(Context context, MappingTrackSelector trackSelector,
            DefaultLoadControl loadControl, Object drmSessionManager, int extensionRendererMode) {
        return new SimpleExoPlayer();
    }
}
