/*
 * Feeds a ViewPager with one GalleryPage fragment per picture. The constructor builds all
 * fragments up front and sets each one's picture field. getItem then returns the prebuilt
 * fragment, so page i always shows stPictures.get(i).
 */
package cbg.android.showtv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cbg.android.showtv.model.STPicture;
import cbg.android.showtv.page.GalleryPage;

import java.util.ArrayList;

public class GaleryPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<STPicture> stPictures = new ArrayList<>();
    private GalleryPage[] fragments;

    public GaleryPagerAdapter(FragmentManager fm, ArrayList<STPicture> pictures) {
        super(fm);
        this.stPictures = pictures;

        // The array length is fixed here from the list size, while getCount reads the list each
        // time it is called.
        fragments = new GalleryPage[stPictures.size()];

        for (int i = 0; i <stPictures.size() ; i++) {

            fragments[i] = new GalleryPage();
            fragments[i].picture = stPictures.get(i);
        }
    }
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {

        if(stPictures != null)
            return stPictures.size();
        else
            return 0;
    }
}
