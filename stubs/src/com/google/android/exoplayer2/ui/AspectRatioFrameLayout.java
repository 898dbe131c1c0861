package com.google.android.exoplayer2.ui;

/**
 * Stand-in for ExoPlayer 2's AspectRatioFrameLayout: the resize modes the app names.
 */
public final class AspectRatioFrameLayout {
    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
}
