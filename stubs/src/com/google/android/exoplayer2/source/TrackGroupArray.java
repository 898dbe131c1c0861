package com.google.android.exoplayer2.source;

/**
 * Stand-in for ExoPlayer 2's TrackGroupArray; the stand-in player has no tracks.
 */
public final class TrackGroupArray {
}
