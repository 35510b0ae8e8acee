// Stand-in for ExoPlayer r2.1.x (com.google.android.exoplayer:exoplayer r2.1 is not served; the served 2.14+ lacks this API): MappingTrackSelector. This stand-in has no renderers, so no tracks are ever mapped.
package com.google.android.exoplayer2.trackselection;

public abstract class MappingTrackSelector {
    public static final class MappedTrackInfo {
        public static final int RENDERER_SUPPORT_NO_TRACKS = 0;
        public static final int RENDERER_SUPPORT_UNSUPPORTED_TRACKS = 1;
        public static final int RENDERER_SUPPORT_PLAYABLE_TRACKS = 2;

        private MappedTrackInfo() {
        }

        public int getTrackTypeRendererSupport(int trackType) {
            return RENDERER_SUPPORT_NO_TRACKS;
        }
    }

    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return null;
    }
}
