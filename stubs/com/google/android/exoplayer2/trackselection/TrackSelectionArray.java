// Stand-in for ExoPlayer r2.1.x (com.google.android.exoplayer:exoplayer r2.1 is not served; the served 2.14+ lacks this API): TrackSelectionArray, handed to listeners only.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
