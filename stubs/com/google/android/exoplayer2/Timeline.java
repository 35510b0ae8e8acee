// Stand-in for ExoPlayer r2.1.x (com.google.android.exoplayer:exoplayer r2.1 is not served; the served 2.14+ lacks this API): Timeline, handed to listeners only (this stand-in reports none).
package com.google.android.exoplayer2;

public abstract class Timeline {
}
