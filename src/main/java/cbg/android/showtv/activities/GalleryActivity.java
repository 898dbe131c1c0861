/*
 * Shows a swipeable gallery for the item whose id arrives in the launching intent, and lets the
 * user share the page on screen. The GalleryType extra picks the source: "4" loads a picture list
 * through GalleryRequest, and "9" loads a series-news list through SeriesNewsRequest. Each
 * response callback stores the list in a field, installs a pager adapter over it and adds a page
 * listener. That listener keeps currentIndex and the "n/total" label in step with the visible
 * page. Every button routes through shareEvaluator, which reads the stored list at currentIndex. A
 * share panel overlays the pager and is hidden by touching the pager or pressing back.
 */
package cbg.android.showtv.activities;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cbg.android.showtv.R;
import cbg.android.showtv.adapter.GaleryPagerAdapter;
import cbg.android.showtv.adapter.SeriesGalleryPagerAdapter;
import cbg.android.showtv.application.ShowtvApp;
import cbg.android.showtv.base.BaseFragmentActivity;
import cbg.android.showtv.helper.Util;
import cbg.android.showtv.model.STPicture;
import cbg.android.showtv.model.STSeriesNews;
import cbg.android.showtv.request.GalleryRequest;
import cbg.android.showtv.request.OGezioRequest;
import cbg.android.showtv.request.SeriesNewsRequest;

import com.google.android.gms.plus.PlusShare;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseFragmentActivity implements View.OnTouchListener, View.OnClickListener {

    /**
     * Flipped by onTouch on every ACTION_UP, so its value depends on whether an odd or even number
     * of touches have ended.
     */
    private boolean onNavigationButton = false;
    private ArrayList<STPicture> stPictures = new ArrayList<>();
    private ArrayList<STSeriesNews> stSeriesNewses = new ArrayList<>();
    private RelativeLayout shareRelativeLayout;
    private ViewPager viewPager;
    private TextView pageIndexTextView;
    /**
     * Written by both page listeners and read by shareEvaluator. It starts at 0, which matches the
     * first page, because ViewPager does not call onPageSelected for the page shown when the
     * adapter is first set.
     */
    private int currentIndex;
    /**
     * "4" is the picture gallery and "9" the news gallery. Any other value starts no request, and
     * shareEvaluator then ignores every click, including Close.
     */
    private String typeOfGallery = "4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        init();
    }

    private void init() {
        // The default "4" is kept unless the intent carries a GalleryType extra.
        if (getIntent().getExtras().getString("GalleryType") != null)
            typeOfGallery = getIntent().getExtras().getString("GalleryType");

        String galeryId = getIntent().getExtras().getString("GalleryId");
        Button shareBut = (Button) findViewById(R.id.ShareButton);
        Button closeBut = (Button) findViewById(R.id.CloseButton);
        Button instagramBut = (Button) findViewById(R.id.InstagramButton);
        Button facebookBut = (Button) findViewById(R.id.FacebookButton);
        Button twitterBut = (Button) findViewById(R.id.TwitterButton);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pageIndexTextView = (TextView) findViewById(R.id.PageIndexTextView);

        shareRelativeLayout = (RelativeLayout) findViewById(R.id.ShareRelativeLayout);
        // The panel starts hidden. The ShareButton case opens it; a pager touch or the back key
        // closes it.
        shareRelativeLayout.setVisibility(View.GONE);

        pageIndexTextView.setText("");

        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                shareRelativeLayout.setVisibility(View.GONE);
                // Returning false leaves the touch unconsumed, so the pager still receives it and
                // swipes normally while the panel closes.
                return false;
            }
        });


        shareBut.setOnClickListener(this);
        closeBut.setOnClickListener(this);
        instagramBut.setOnClickListener(this);
        facebookBut.setOnClickListener(this);
        twitterBut.setOnClickListener(this);

        if(typeOfGallery.equals("9")){
            getNewsGaleris(galeryId);
        }else if(typeOfGallery.equals("4")){
            getGaleris(galeryId);
        }

    }

    @Override
    public void onClick(View view) {
        shareEvaluator(view, typeOfGallery);
    }

    private void getGaleris(String galeryId) {
        GalleryRequest galleryRequest = new GalleryRequest();
        galleryRequest.setSendGalleryListener(new GalleryRequest.SendGalleryListener() {
            @Override
            public void sendResponse(final ArrayList<STPicture> stPictures) {

                    // The label starts at "1/N" because the first page is shown without any
                    // onPageSelected call.
                    pageIndexTextView.setText(1 + "/" + stPictures.size());
                    // Stored before the listener is added, because onPageSelected and
                    // shareEvaluator read this field rather than the callback parameter.
                    GalleryActivity.this.stPictures = stPictures;
                    GaleryPagerAdapter adapter = new GaleryPagerAdapter(getSupportFragmentManager(), GalleryActivity.this.stPictures);
                    viewPager.setAdapter(adapter);
                    // Added inside the response callback, so one listener is attached for each
                    // response that arrives.
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i2) {

                        }

                        @Override
                        public void onPageSelected(int index) {
                            currentIndex = index;

                            // Converts the 0-based pager index to a 1-based label, e.g. index 4 of
                            // 12 pictures shows "5/12".
                            pageIndexTextView.setText((index + 1) + "/" + GalleryActivity.this.stPictures.size());

                            // On each page change, the selected picture's oGezio value is passed
                            // to OGezioRequest, followed by a Gemius event with a fixed key. Both
                            // paths send the same key.
                            OGezioRequest.oGezioRequest(GalleryActivity.this.stPictures.get(index).getoGezio());

                            Util.sendGemiusEvent(GalleryActivity.this, "AkfqKOrkW4_uQd_vbRoaCOVyTO3RPEQVUxycIm.A1j7.h7");

                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });

            }
        });
        // The endpoint is base_url + galler_url + id joined with no separator. The listener is
        // registered before this call, so the response has a receiver.
        galleryRequest.GalleryRequest(ShowtvApp.base_url + ShowtvApp.galler_url + galeryId, GalleryActivity.this);
    }

    private void getNewsGaleris(String newsId) {
        SeriesNewsRequest seriesNewsRequest = new SeriesNewsRequest();
        seriesNewsRequest.setSendSeriesNewsListener(new SeriesNewsRequest.SendSeriesNewsListener() {
            @Override
            public void sendResponse(ArrayList<STSeriesNews> stSeriesNewses) {
                GalleryActivity.this.stSeriesNewses = stSeriesNewses;
                SeriesGalleryPagerAdapter adapter = new SeriesGalleryPagerAdapter(getSupportFragmentManager(), stSeriesNewses);
                viewPager.setAdapter(adapter);

                // The label is set only for a non-null list, while the adapter above receives the
                // list whether or not it is null.
                if (stSeriesNewses != null)
                    pageIndexTextView.setText(1 + "/" + stSeriesNewses.size());

                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i2) {

                    }

                    @Override
                    public void onPageSelected(int index) {
                        currentIndex = index;
                        // Unlike the picture path, this listener sends only the Gemius event and
                        // no oGezio request.
                        if (GalleryActivity.this.stSeriesNewses != null)
                            pageIndexTextView.setText((index + 1) + "/" + GalleryActivity.this.stSeriesNewses.size());

                        Util.sendGemiusEvent(GalleryActivity.this, "AkfqKOrkW4_uQd_vbRoaCOVyTO3RPEQVUxycIm.A1j7.h7");

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });

            }
        });

        // Built the same way as the picture URL, but with news_url as the middle segment.
        seriesNewsRequest.SeriesNewsRequest(ShowtvApp.base_url + ShowtvApp.news_url + newsId, GalleryActivity.this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP changes the flag; DOWN and MOVE events pass through untouched.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (onNavigationButton)
                onNavigationButton = false;
            else
                onNavigationButton = true;
        }
        // The touch is never consumed, so views below still get it.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open share panel first; only a second press, with the panel hidden,
        // reaches the normal back handling.
        if (shareRelativeLayout.getVisibility() == View.VISIBLE)
            shareRelativeLayout.setVisibility(View.GONE);
        else
            super.onBackPressed();
    }

    /**
     * Routes a button press by gallery type. The share panel opens only once the list for that
     * type has loaded, because get(currentIndex) throws while it is still empty. Shared links are
     * the item's web URL plus a 1-based page number, so index 2 gives ".../3".
     */
    private void shareEvaluator(View view, String typeOfGallery) {
        // Picture branch: the subject and share text are read from stPictures at currentIndex.
        if(typeOfGallery.equals("4")){
            switch (view.getId()) {
                case R.id.CloseButton:
                    finish();
                    break;
                case R.id.FacebookButton:
                    Intent shareFG = new Intent(android.content.Intent.ACTION_SEND);

                    shareFG.putExtra(android.content.Intent.EXTRA_SUBJECT, stPictures.get(currentIndex).getPictureInfo().getDescription());
                    // The text holds only the link. For example, currentIndex 0 with webUrl "x"
                    // gives the site base followed by "x/1".
                    shareFG.putExtra(android.content.Intent.EXTRA_TEXT, "http://www.showtv.com.tr/" + stPictures.get(currentIndex).webUrl + "/" + (currentIndex + 1));
                    shareFG.setType("text/plain");

                    boolean facebookAppFound = false;
                    // Lists the apps that can take this plain-text ACTION_SEND. The loop does not
                    // break, so if several packages match, the last one becomes the target.
                    List<ResolveInfo> facebookMatches = getPackageManager().queryIntentActivities(shareFG, 0);
                    for (ResolveInfo info : facebookMatches) {
                        if (info.activityInfo.packageName.toLowerCase().contains("com.facebook.katana")) {
                            shareFG.setPackage(info.activityInfo.packageName);
                            facebookAppFound = true;
                        }
                    }
                    // With no matching app, a system chooser with an empty title lets the user
                    // pick any share target.
                    if (!facebookAppFound) {
                        startActivity(Intent.createChooser(shareFG, ""));
                    } else {
                        startActivity(shareFG);
                    }

                    break;
                case R.id.TwitterButton:

                    final Intent shareTW = new Intent(android.content.Intent.ACTION_SEND);

                    shareTW.putExtra(android.content.Intent.EXTRA_SUBJECT, stPictures.get(currentIndex).getPictureInfo().getDescription());
                    // The text is the description, then a space and newline, then the page link.
                    shareTW.putExtra(android.content.Intent.EXTRA_TEXT, stPictures.get(currentIndex).getPictureInfo().getDescription() + " \n http://www.showtv.com.tr/" + stPictures.get(currentIndex).webUrl + "/" + (currentIndex + 1));
                    shareTW.setType("text/plain");

                    boolean twitterAppFound = false;
                    List<ResolveInfo> twitterMatches = getPackageManager().queryIntentActivities(shareTW, 0);
                    for (ResolveInfo info : twitterMatches) {
                        // The match is any package name containing "twitter", which is broader
                        // than the exact package check used for Facebook.
                        if (info.activityInfo.packageName.toLowerCase().contains("twitter")) {
                            shareTW.setPackage(info.activityInfo.packageName);
                            twitterAppFound = true;
                        }
                    }
                    if (!twitterAppFound) {
                        startActivity(Intent.createChooser(shareTW, ""));
                    } else {
                        startActivity(shareTW);
                    }

                    break;
                case R.id.InstagramButton:
                    // InstagramButton builds its intent with the PlusShare builder, using the
                    // description as text and the page link as content URL. It is launched for a
                    // result with request code 0.
                    Intent shareGP = new PlusShare.Builder(this)
                            .setType("text/plain")
                            .setText(stPictures.get(currentIndex).getPictureInfo().getDescription())
                            .setContentUrl(Uri.parse("http://www.showtv.com.tr/" + stPictures.get(currentIndex).webUrl + "/" + (currentIndex + 1)))
                            .getIntent();

                    startActivityForResult(shareGP, 0);
                    break;

                case R.id.ShareButton:
                    if (!stPictures.isEmpty())
                        shareRelativeLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }else if(typeOfGallery.equals("9")){
            switch (view.getId()) {
                case R.id.CloseButton:
                    finish();
                    break;
                case R.id.FacebookButton:
                    Intent shareFG = new Intent(android.content.Intent.ACTION_SEND);

                    // News shares carry only the link, with no EXTRA_SUBJECT.
                    shareFG.putExtra(android.content.Intent.EXTRA_TEXT, "http://www.showtv.com.tr/" + stSeriesNewses.get(currentIndex).getWebUrl() + "/" + (currentIndex + 1));
                    shareFG.setType("text/plain");

                    boolean facebookAppFound = false;
                    List<ResolveInfo> facebookMatches = getPackageManager().queryIntentActivities(shareFG, 0);
                    for (ResolveInfo info : facebookMatches) {
                        if (info.activityInfo.packageName.toLowerCase().contains("com.facebook.katana")) {
                            shareFG.setPackage(info.activityInfo.packageName);
                            facebookAppFound = true;
                        }
                    }
                    if (!facebookAppFound) {
                        startActivity(Intent.createChooser(shareFG, ""));
                    } else {
                        startActivity(shareFG);
                    }

                    break;
                case R.id.TwitterButton:

                    final Intent shareTW = new Intent(android.content.Intent.ACTION_SEND);

                    // The text has no description, so it begins with a space and a newline before
                    // the link.
                    shareTW.putExtra(android.content.Intent.EXTRA_TEXT, " \n http://www.showtv.com.tr/" + stSeriesNewses.get(currentIndex).getWebUrl() + "/" + (currentIndex + 1));
                    shareTW.setType("text/plain");

                    boolean twitterAppFound = false;
                    List<ResolveInfo> twitterMatches = getPackageManager().queryIntentActivities(shareTW, 0);
                    for (ResolveInfo info : twitterMatches) {
                        if (info.activityInfo.packageName.toLowerCase().contains("twitter")) {
                            shareTW.setPackage(info.activityInfo.packageName);
                            twitterAppFound = true;
                        }
                    }
                    if (!twitterAppFound) {
                        startActivity(Intent.createChooser(shareTW, ""));
                    } else {
                        startActivity(shareTW);
                    }

                    break;
                case R.id.InstagramButton:
                    // No setText here; only the content URL is attached.
                    Intent shareGP = new PlusShare.Builder(this)
                            .setType("text/plain")
                            .setContentUrl(Uri.parse("http://www.showtv.com.tr/" + stSeriesNewses.get(currentIndex).getWebUrl() + "/" + (currentIndex + 1)))
                            .getIntent();

                    startActivityForResult(shareGP, 0);
                    break;

                case R.id.ShareButton:
                    if (!stSeriesNewses.isEmpty())
                        shareRelativeLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }
}
