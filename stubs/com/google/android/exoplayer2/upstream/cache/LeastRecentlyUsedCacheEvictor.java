// Stand-in for ExoPlayer r2.1.x (com.google.android.exoplayer:exoplayer r2.1 is not served; the served 2.14+ lacks this API): LeastRecentlyUsedCacheEvictor, unused: this stand-in caches nothing.
package com.google.android.exoplayer2.upstream.cache;

public final class LeastRecentlyUsedCacheEvictor {
    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
    }
}
