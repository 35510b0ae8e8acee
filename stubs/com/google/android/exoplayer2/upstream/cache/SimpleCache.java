// Stand-in for ExoPlayer r2.1.x (com.google.android.exoplayer:exoplayer r2.1 is not served; the served 2.14+ lacks this API): SimpleCache, a cache directory (created here; this stand-in caches nothing into it).
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public final class SimpleCache {
    public SimpleCache(File cacheDir, LeastRecentlyUsedCacheEvictor evictor) {
        cacheDir.mkdirs();
    }
}
