/*
 * Base of one news gallery page: it reads the media url and the HTML caption from its arguments,
 * shows the caption, then lets a subclass put the media into one of its three views. setItem
 * stores both values as arguments, which survive the fragment being recreated, and has to run
 * before the fragment is added.
 */
package cbg.android.showtv.fragment.SeriesGalleryPages;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import cbg.android.showtv.R;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.whygraphics.gifview.gif.GIFView;

/**
 * A page of a news gallery: its media (arguments "url") over its caption ("caption", HTML), which
 * is shown in a transparent WebView with white text.
 */
abstract class GalleryItemFragment extends Fragment {

    /**
     * Set in onCreateView before showMedia runs, so subclasses can use them there.
     */
    ImageView imageView;
    GIFView gifView;
    SimpleExoPlayerView playerView;
    View mediaContainer;

    void setItem(String url, String caption) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("caption", caption);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery_detail_item, container, false);
        imageView = view.findViewById(R.id.GaleryImageView);
        gifView = view.findViewById(R.id.gif_gallery_view);
        playerView = view.findViewById(R.id.exo_gif_player_view);
        mediaContainer = view.findViewById(R.id.img_container);

        WebView captionView = view.findViewById(R.id.GalerySpotWebView);
        // Transparent so the page behind shows through the caption, whose style makes the body
        // text white.
        captionView.setBackgroundColor(Color.TRANSPARENT);
        // The caption is placed unchanged inside the body, so its own HTML tags are rendered.
        captionView.loadData("<html><head><style type=\"text/css\">body{color: #ffffff;}</style></head><body>"
                + getArguments().getString("caption") + "</body></html>", "text/html", "UTF-8");

        // Called last, after every view field has been set.
        showMedia(getArguments().getString("url"));
        return view;
    }

    abstract void showMedia(String url);
}
