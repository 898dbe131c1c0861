/*
 * Shows one gallery picture with its subtitle text. The picture arrives as a Parcelable under the
 * "gallery" argument key. onCreateView then picks between two panels: a GIF view for URLs ending
 * in "gif" and a Picasso-loaded ImageView for everything else, hiding the other panel.
 */
package cbg.android.showtv.page;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cbg.android.showtv.R;
import cbg.android.showtv.model.STPicture;

import com.squareup.picasso.Picasso;
import com.whygraphics.gifview.gif.GIFView;

import java.util.regex.Pattern;

public class GalleryPage extends Fragment {

    /**
     * Set only through setArguments, so it is null if the fragment is created without a "gallery"
     * argument, and then only the empty layout is shown.
     */
    public STPicture picture;
    public ImageView GaleryImageView;
    public TextView GalerySpotTextView;
    public WebView GalerySpotWebView;
    private GIFView gif_gallery_view;
    private RelativeLayout pnlImageView;
    private ConstraintLayout pnlGifView;

    @Override
    public void setArguments(@Nullable Bundle args) {
        // Kept before reading the picture so the base Fragment still stores the arguments as
        // usual.
        super.setArguments(args);
        if (args != null) {
            picture = args.getParcelable("gallery");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_gallery, container, false);
        GalerySpotWebView = (WebView) view.findViewById(R.id.GalerySpotWebView);
        // Transparent, so the layout behind the WebView shows through.
        GalerySpotWebView.setBackgroundColor(Color.TRANSPARENT);
        pnlImageView = view.findViewById(R.id.container);
        pnlGifView = view.findViewById(R.id.gif_container);

        gif_gallery_view = view.findViewById(R.id.gif_gallery_view);

        GaleryImageView = (ImageView) view.findViewById(R.id.GaleryImageView);
        GalerySpotTextView = (TextView) view.findViewById(R.id.GalerySpotTextView);
        // The picture must already be set from the arguments when the view is built.
        if (picture != null && picture.getImage() != null) {
            // String.split takes a regex, so the dot is quoted; "a/b.gif" splits into "a/b" and
            // "gif", and the last piece is the ending tested below.
            String[] clearImage = picture.getImage().split(Pattern.quote("."));
            if (clearImage[clearImage.length - 1] != null) {
                // Only the exact ending "gif" goes to the GIF view. Every other picture, such as
                // "jpg", "JPG", "png" or one with a query, is loaded as an image.
                if (!clearImage[clearImage.length - 1].equals("gif")) {
                    Picasso.with(getActivity()).load(picture.getImage()).into(GaleryImageView);
                    pnlGifView.setVisibility(View.GONE);
                    pnlImageView.setVisibility(View.VISIBLE);
                } else {//Gif Gallery Load
                    // The two panels are switched on each creation, so the layout's default
                    // visibility does not decide which panel is shown.
                    pnlGifView.setVisibility(View.VISIBLE);
                    pnlImageView.setVisibility(View.GONE);

                    // The "url:" prefix tells GIFView to load the GIF from the network instead of
                    // from a resource.
                    gif_gallery_view.setGifResource("url:" + picture.getImage());
                    // Both callbacks are empty, so a failed GIF load leaves the GIF panel visible
                    // but blank.
                    gif_gallery_view.setOnSettingGifListener(new GIFView.OnSettingGifListener() {
                        @Override
                        public void onSuccess(@NonNull GIFView view, @Nullable Exception e) {

                        }

                        @Override
                        public void onFailure(@NonNull GIFView view, @Nullable Exception e) {

                        }
                    });
                }
            }
            if (picture.getPictureInfo() != null) {
                // Strips HTML from the subtitle as it is shown; the picture model keeps the HTML,
                // so a view made again for the same picture strips it once only.
                GalerySpotTextView.setText(Html.fromHtml(picture.getPictureInfo().getsubTitle()).toString());
            }
        }
        return view;
    }


}
