/*
 * Supplies one fragment per series news item to a ViewPager, chosen from the item's content: a
 * video link gives a VideoFragment, an image ending in "gif" a GifFragment, and any other image an
 * ImageFragment. Every fragment also gets the item's caption text.
 */
package cbg.android.showtv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cbg.android.showtv.fragment.SeriesGalleryPages.GifFragment;
import cbg.android.showtv.fragment.SeriesGalleryPages.ImageFragment;
import cbg.android.showtv.fragment.SeriesGalleryPages.VideoFragment;
import cbg.android.showtv.model.STSeriesNews;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class SeriesGalleryPagerAdapter extends FragmentPagerAdapter{

    private ArrayList<STSeriesNews> newsGallery;

    public SeriesGalleryPagerAdapter(FragmentManager fm, ArrayList<STSeriesNews> pNewsGallery) {
        super(fm);
        newsGallery = pNewsGallery;
    }


    @Override
    public Fragment getItem(int position) {
        // The video link is checked first, whatever the image holds, so an item with both a video
        // link and an image gets a video page.
        STSeriesNews galleryNew = newsGallery.get(position);

        if(galleryNew.getVideoLink()!=null && !galleryNew.getVideoLink().equals("")) return new VideoFragment().instanceVideoFragment(galleryNew.getVideoLink(), galleryNew.getImageText());

        else if(galleryNew.getImage()!=null && !galleryNew.getImage().equals("")){
            // The text after the last dot decides: "x.gif" gives "gif" and a GIF page, "x.jpg" an
            // image page.
            String[] newsImageArray = galleryNew.getImage().split(Pattern.quote("."));
            if (newsImageArray[newsImageArray.length - 1].equals("gif")) return new GifFragment().instanceGifFragment(galleryNew.getImage(), galleryNew.getImageText());
            else return new ImageFragment().instanceImageFragment(galleryNew.getImage(), galleryNew.getImageText());
        }
        // An item with neither a video link nor an image gets a page with its caption alone.
        return new ImageFragment().instanceImageFragment(null, galleryNew.getImageText());
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem is never asked for a position in it.
        if(newsGallery !=null) return newsGallery.size();
        else return 0;
    }
}
