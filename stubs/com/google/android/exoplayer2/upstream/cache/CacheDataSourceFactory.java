// Stand-in for ExoPlayer r2.1.x (com.google.android.exoplayer:exoplayer r2.1 is not served; the served 2.14+ lacks this API): CacheDataSourceFactory, unused: this stand-in reads no media.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

public final class CacheDataSourceFactory implements DataSource.Factory {
    public CacheDataSourceFactory(SimpleCache cache, DataSource.Factory upstreamFactory, int flags) {
    }
}
