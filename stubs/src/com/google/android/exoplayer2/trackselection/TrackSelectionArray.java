package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2's TrackSelectionArray; the stand-in player selects no tracks.
 */
public final class TrackSelectionArray {
}
