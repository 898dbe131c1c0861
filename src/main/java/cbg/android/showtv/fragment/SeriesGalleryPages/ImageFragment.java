/*
 * Shows one gallery item as a still picture: the builder passes url and caption to setItem and
 * returns itself, and showMedia hides the media container and has Picasso load the url into
 * imageView.
 */
package cbg.android.showtv.fragment.SeriesGalleryPages;

import android.view.View;

import com.squareup.picasso.Picasso;

/**
 * A news gallery page that shows a picture.
 */
public class ImageFragment extends GalleryItemFragment {

    public ImageFragment instanceImageFragment(String imageUrl, String caption) {
        setItem(imageUrl, caption);
        return this;
    }

    @Override
    void showMedia(String url) {
        mediaContainer.setVisibility(View.GONE);
        Picasso.with(getActivity()).load(url).into(imageView);
    }
}
