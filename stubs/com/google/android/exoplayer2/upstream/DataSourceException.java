// Stand-in for ExoPlayer r2.1.x (com.google.android.exoplayer:exoplayer r2.1 is not served; the served 2.14+ lacks this API): DataSourceException.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public final class DataSourceException extends IOException {
    public DataSourceException(int reason) {
        super("reason " + reason);
    }
}
