package com.google.android.exoplayer2.source;

import android.net.Uri;

/**
 * Stand-in for ExoPlayer 2's MediaSource: here a source is just the url the player fetches.
 */
public interface MediaSource {
    Uri getUri();
}
