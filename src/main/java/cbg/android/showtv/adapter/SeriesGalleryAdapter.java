/*
 * Builds ViewPager pages for a series news gallery, each showing one item's media with an HTML
 * caption below it. instantiateItem inflates a page, points the shared view fields at that page
 * through init, then picks the media: a video link wins, otherwise an image whose name ends in
 * "gif" goes to the GIF view, otherwise Picasso loads a still image. A video page stores its
 * VideoPlayerManager in its player view's tag, so destroyItem can release the player of exactly
 * the page being removed.
 */
package cbg.android.showtv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import cbg.android.showtv.R;
import cbg.android.showtv.VideoPlayerWithIma.VideoPlayerManager;
import cbg.android.showtv.model.STSeriesNews;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.squareup.picasso.Picasso;
import com.whygraphics.gifview.gif.GIFView;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class SeriesGalleryAdapter extends PagerAdapter{

    /**
     * May be null, in which case getCount reports zero pages.
     */
    private ArrayList<STSeriesNews> newsGallery;
    private LayoutInflater layoutInflater;
    /**
     * This and the view fields below are overwritten by init for each new page, so they point at
     * the page being built only during instantiateItem and its helpers.
     */
    private ImageView imgNewsImage;
    private WebView webNewsText;
    private Context context;
    private GIFView gifGallery;
    private SimpleExoPlayerView exoGifPlayer;
    private ConstraintLayout pnlGifContainer;
    private ImageView imgPlayGif, imgPauseGif;
    /**
     * The manager of the video page made last. Each video page also keeps its own as its player
     * view's tag, and destroyItem releases the one of the page being removed.
     */
    private VideoPlayerManager playerManager;

    public SeriesGalleryAdapter(Context pContext, ArrayList<STSeriesNews> pNewsGallery) {
        context = pContext;
        newsGallery = pNewsGallery;
    }

    @Override
    public int getCount() {
        if(newsGallery!=null) return newsGallery.size();
        else return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page object is the inflated root view itself, as returned by instantiateItem.
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching; the view is added to the container once it is filled.
        View gallery = layoutInflater.inflate(R.layout.fragment_gallery_detail_item, container,false);
        init(gallery);

        STSeriesNews galleryNew = newsGallery.get(position);

        // Media and caption are set only when the item has an image; a video link is used only if
        // an image is present too, otherwise the page stays blank.
        if(galleryNew.getImage()!=null && !galleryNew.getImage().equals("")) {

            if (galleryNew.getVideoLink() != null && !galleryNew.getVideoLink().equals("")) {
                loadMP4(galleryNew.getVideoLink(), exoGifPlayer);
                exoGifPlayer.setVisibility(View.VISIBLE);
                pnlGifContainer.setVisibility(View.VISIBLE);
                imgNewsImage.setVisibility(View.INVISIBLE);
                gifGallery.setVisibility(View.INVISIBLE);

            } else if (galleryNew.getImage() != null && !galleryNew.getImage().equals("")) {
                // The extension is the text after the last dot: "a/b.gif" splits into "a/b" and
                // "gif" and is shown as a GIF, while "b.gif?x=1" ends in "gif?x=1" and is loaded
                // as a still image.
                String[] newsImageArray = galleryNew.getImage().split(Pattern.quote("."));
                if (newsImageArray[newsImageArray.length - 1].equals("gif")) {
                    gifGallery.setVisibility(View.VISIBLE);
                    pnlGifContainer.setVisibility(View.VISIBLE);
                    exoGifPlayer.setVisibility(View.GONE);
                    imgNewsImage.setVisibility(View.INVISIBLE);
                    loadGif(galleryNew);
                } else {
                    gifGallery.setVisibility(View.GONE);
                    imgNewsImage.setVisibility(View.VISIBLE);
                    pnlGifContainer.setVisibility(View.GONE);
                    exoGifPlayer.setVisibility(View.GONE);
                    Picasso.with(context).load(galleryNew.getImage()).into(imgNewsImage);
                }
            }

            // Transparent, so the page background shows behind the white caption text.
            webNewsText.setBackgroundColor(Color.TRANSPARENT);
            // The caption text is inserted as-is into the HTML body and rendered in white.
            String text = "<html><head>"
                    + "<style type=\"text/css\">body{color: #ffffff;}"
                    + "</style></head>"
                    + "<body>"
                    + newsGallery.get(position).getImageText()
                    + "</body></html>";
            WebSettings webSettings = webNewsText.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webNewsText.setWebChromeClient(new WebChromeClient());
            webNewsText.loadData(text, "text/html", "UTF-8");
        }
        container.addView(gallery);
        return gallery;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Only a video page has a player
        VideoPlayerManager pagePlayerManager = (VideoPlayerManager) ((View) object).findViewById(R.id.exo_gif_player_view).getTag();
        if (pagePlayerManager != null) pagePlayerManager.release();
    }

    private void loadGif(STSeriesNews pNews){
        // Both listener callbacks are empty, so the outcome of the GIF load is ignored.
        gifGallery.setGifResource("url:" + pNews.getImage());
        gifGallery.setOnSettingGifListener(new GIFView.OnSettingGifListener() {

                                                  @Override
                                                  public void onSuccess(GIFView view,
                                                                        Exception e) {
                                                  }

                                                  @Override
                                                  public void onFailure(GIFView view,
                                                                        Exception e) {
                                                  }
                                              }
        );
    }

    private void loadMP4(String pUrl, SimpleExoPlayerView pPlayerView) {
        // A new manager per video page; the field keeps only the latest, while the tag keeps each
        // page's own for release in destroyItem.
        playerManager = new VideoPlayerManager(context);
        pPlayerView.setTag(playerManager);
        playerManager.setContentUrl(pUrl);
        // The content URL is set on the manager before init binds it to the player view.
        playerManager.init(context, pPlayerView, false, true,0);
    }

    /**
     * Must run before the view fields are used for a page, since they still point at the previous
     * page until then.
     */
    private void init(View pView) {
        webNewsText = pView.findViewById(R.id.GalerySpotWebView);
        imgNewsImage = pView.findViewById(R.id.GaleryImageView);
        gifGallery = pView.findViewById(R.id.gif_gallery_view);
        exoGifPlayer = pView.findViewById(R.id.exo_gif_player_view);
        pnlGifContainer = pView.findViewById(R.id.img_container);
        imgPlayGif = pView.findViewById(R.id.exo_play);
        imgPauseGif = pView.findViewById(R.id.exo_pause);
    }
}
