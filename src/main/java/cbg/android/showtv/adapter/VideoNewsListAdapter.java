package cbg.android.showtv.adapter;

import android.content.Context;

import cbg.android.showtv.model.STVideo;

import java.util.List;

/**
 * The video news list: a VideoListAdapter whose videos open with the news page as their origin.
 */
public class VideoNewsListAdapter extends VideoListAdapter {

    public VideoNewsListAdapter(Context context, List<STVideo> dataSet, String pTitle, String pSubTitle, int pTextColor, boolean pSwipe, boolean pwhiteIcon) {
        super(context, dataSet, "VIDEO_HABER", pTitle, pSubTitle, pTextColor, pSwipe, pwhiteIcon);
    }
}
