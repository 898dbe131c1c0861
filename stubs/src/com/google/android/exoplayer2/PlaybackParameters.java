package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2's PlaybackParameters; the stand-in player never changes speed.
 */
public final class PlaybackParameters {
}
