// Stand-in for ExoPlayer r2.1.x (com.google.android.exoplayer:exoplayer r2.1 is not served; the served 2.14+ lacks this API): AdaptiveVideoTrackSelection.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public final class AdaptiveVideoTrackSelection {
    private AdaptiveVideoTrackSelection() {
    }

    public static final class Factory {
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
