package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

/**
 * Stand-in for ExoPlayer's IMA extension (an ad service, not rebuilt): every ad request answers
 * no fill, so the content plays at once.
 */
public final class ImaAdsLoader {

    public ImaAdsLoader(Context context, Uri adTagUri) {
        Log.i("ImaAdsLoader", "no fill for " + adTagUri);
    }

    public void release() {
    }
}
