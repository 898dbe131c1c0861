/*
 * Shows one gallery item as an animated GIF: the builder passes url and caption to setItem and
 * returns this same fragment, and showMedia hides the picture and player views before loading.
 */
package cbg.android.showtv.fragment.SeriesGalleryPages;

import android.view.View;

/**
 * A news gallery page that shows a GIF.
 */
public class GifFragment extends GalleryItemFragment {

    public GifFragment instanceGifFragment(String gifUrl, String caption) {
        setItem(gifUrl, caption);
        return this;
    }

    @Override
    void showMedia(String url) {
        imageView.setVisibility(View.INVISIBLE);
        playerView.setVisibility(View.GONE);
        gifView.setGifResource("url:" + url);
    }
}
