/*
 * Hosts every page in the main_fragment container under a title bar, with a side menu built from
 * the configured categories and a banner ad below. Pages are swapped by changeFragment, which
 * keeps no back stack, so only the search entry can be returned to with the back key. Pages that
 * need their own back handling register an OnBackPressedListener. A push stored in ActivityManager
 * before launch is opened once at creation and then cleared. Deep links, the live stream and the
 * shared progress dialog all end in changeFragment.
 */
package cbg.android.showtv.activities;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cbg.android.showtv.ActivityManager;
import cbg.android.showtv.R;
import cbg.android.showtv.application.ShowtvApp;
import cbg.android.showtv.base.BaseFragmentActivity;
import cbg.android.showtv.fragment.MainPageFragment;
import cbg.android.showtv.fragment.ProgramFragment;
import cbg.android.showtv.fragment.SearchFragment;
import cbg.android.showtv.fragment.VideoDetailFragment;
import cbg.android.showtv.helper.ChangeColor;
import cbg.android.showtv.model.Category;
import cbg.android.showtv.model.ListViewItem;
import cbg.android.showtv.request.TvUrlRequest;
import cbg.android.showtv.residemenu.ResideMenuAdapter;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;

import java.util.ArrayList;

/**
 * The app's one screen for pages: the title bar, the side menu behind the content, the page in
 * main_fragment and the banner below it.
 */
public class MainActivity extends BaseFragmentActivity {

    /**
     * These title bar views are static, so they are reachable without an activity reference; they
     * hold the views of the latest MainActivity to be created.
     */
    public static RelativeLayout NavigationBarRelativeLayout;
    public static ImageView showtvLogoButtonImageView;
    public static LinearLayout maincontainer;
    public static ImageView LiveTvNavButtonImageView;
    public static ImageView titleBarLeftMenu;
    public static SlidingRootNav slidingRootNav;
    public static int resideMenuSelectedTextColor = Color.WHITE;
    public static int resideMenuBackgroundColor = 0xFF555555;
    public static boolean iconWhite = true;

    public ProgressDialog progressDialog;
    private OnBackPressedListener onBackPressedListener;
    private PublisherAdView bannerAdView;
    private PublisherInterstitialAd publisherInterstitialAd;
    private boolean anyLoadedInterstitial = false;

    public interface OnBackPressedListener {
        void onIBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Recorded so that screens started later can reach the main activity through
        // ActivityManager.
        ActivityManager.getInstance().setMainActivity(this);

        maincontainer = (LinearLayout) findViewById(R.id.maincontainer);
        NavigationBarRelativeLayout = (RelativeLayout) findViewById(R.id.NavigationBarRelativeLayout);
        titleBarLeftMenu = (ImageView) findViewById(R.id.titleBarLeftMenu);
        showtvLogoButtonImageView = (ImageView) findViewById(R.id.showtvLogoButtonImageView);
        LiveTvNavButtonImageView = (ImageView) findViewById(R.id.LiveTvNavButtonImageView);
        bannerAdView = (PublisherAdView) findViewById(R.id.bannerAdView);
        // The banner starts loading at once; pages later show or hide it with makeBannerVisible
        // and makeBannerGone.
        bannerAdView.loadAd(new PublisherAdRequest.Builder().build());

        slidingRootNav = new SlidingRootNavBuilder(this).withMenuLayout(R.layout.menu_left).inject();
        ArrayList<ListViewItem> menuItems = new ArrayList<>();
        // One main-type menu entry is made per category, in the list's order; with no categories
        // the menu is empty.
        for (Category category : ShowtvApp.categories)
            menuItems.add(new ListViewItem(category, ResideMenuAdapter.TYPE_MAIN_ITEM));
        ((ListView) findViewById(R.id.menuListView)).setAdapter(new ResideMenuAdapter(this, R.layout.main_list_item, menuItems, this));

        titleBarLeftMenu.setOnClickListener(v -> slidingRootNav.openMenu());
        showtvLogoButtonImageView.setOnClickListener(v -> changeFragment(new MainPageFragment()));
        LiveTvNavButtonImageView.setOnClickListener(v -> openLiveStream());
        // This is the only page change that goes on the back stack, so back from search returns to
        // the page shown before it.
        findViewById(R.id.searchButtonImageView).setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_fragment, new SearchFragment()).addToBackStack("searchFragment").commit());

        changeFragment(new MainPageFragment());
        // a push that started the app is opened over the home page
        ActivityManager push = ActivityManager.getInstance();
        // Only a push that carries a category is opened; its id may be null, as for the live
        // stream, which does not read it.
        if (push.getCategory() != null)
            deepLink(push.getCategory(), push.getId());
        // Clearing after use keeps a later recreation of this activity from reopening the same
        // push.
        push.resetPushValues();
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        onBackPressedListener = listener;
    }

    @Override
    public void onBackPressed() {
        // A registered listener takes the back key entirely; to reach the default handling it must
        // clear itself before calling onBackPressed, or the call comes straight back to it.
        if (onBackPressedListener != null)
            onBackPressedListener.onIBackPressed();
        else
            super.onBackPressed();
    }

    public void changeFragment(Fragment fragment) {
        // Allowing state loss lets request callbacks change pages even after the activity has
        // saved its state; nothing goes on the back stack, so the replaced page is gone.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment, fragment).commitAllowingStateLoss();
    }

    /**
     * Opens "dizi" (a series' page), "video" (a video's page) or "canliyayin" (the live stream).
     */
    public void deepLink(String authority, String id) {
        // An unknown authority opens nothing; a null one cannot reach here from onCreate, which
        // checks it first.
        switch (authority) {
            case "dizi":
                ProgramFragment programFragment = new ProgramFragment();
                // The type also becomes the section path of the program request, giving
                // program_url + "dizi/" + id.
                programFragment.setType("dizi");
                programFragment.setProgramId(id);
                // A null origin makes the program page's back key fall through to the default
                // handling.
                programFragment.setFromPage(null);
                changeFragment(programFragment);
                break;
            case "video":
                VideoDetailFragment videoDetailFragment = new VideoDetailFragment();
                videoDetailFragment.setVideoUrl(ShowtvApp.videoDetailUrl + id);
                videoDetailFragment.setFromPage("");
                changeFragment(videoDetailFragment);
                break;
            case "canliyayin":
                openLiveStream();
                break;
        }
    }

    public void openLiveStream() {
        // The dialog stays up until the stream address arrives; the callback then opens the player
        // page in live mode with it.
        createProgressDialog();
        TvUrlRequest tvUrlRequest = new TvUrlRequest();
        tvUrlRequest.setSendTVScheduleListener(liveStreamModel -> {
            progressDialog.dismiss();
            VideoDetailFragment videoDetailFragment = new VideoDetailFragment();
            videoDetailFragment.setLiveStreamPage(true);
            videoDetailFragment.setVideoUrl(liveStreamModel.getStreamUrl());
            videoDetailFragment.setFromPage("");
            changeFragment(videoDetailFragment);
        });
        tvUrlRequest.TvUrlRequest(ShowtvApp.tvURL, this);
    }

    /**
     * Gives a page (its BackgroundLinearLayout) one of the backgrounds at random, and the title bar
     * the colours that go with it.
     */
    public void applyRandomBackground(View page) {
        // The page background is set first; the title bar lines below then read ChangeColor's
        // colour, logo and icon fields as they stand after that choice.
        page.findViewById(R.id.BackgroundLinearLayout).setBackgroundResource(ChangeColor.getRandomBackground(this));
        maincontainer.setBackgroundColor(ChangeColor.backgroundColor);
        showtvLogoButtonImageView.setImageResource(ChangeColor.searchLogoResource);
        LiveTvNavButtonImageView.setImageResource(ChangeColor.iconWhite ? R.drawable.canli_logo_beyaz : R.drawable.canli_logo_siyah);
        titleBarLeftMenu.setImageResource(ChangeColor.iconWhite ? R.drawable.menu_beyaz : R.drawable.menu_siyah);
    }

    public void createProgressDialog() {
        // One dialog is made on the first call and then reused; each call shows it again, and
        // callers dismiss it in their request callbacks.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Yükleniyor...");
        }
        progressDialog.show();
    }

    public void makeBannerVisible() {
        bannerAdView.setVisibility(View.VISIBLE);
    }

    public void makeBannerGone() {
        bannerAdView.setVisibility(View.GONE);
    }

    public void applyInterstitial() {
        // Each call replaces any earlier interstitial with a new one that starts loading at once.
        publisherInterstitialAd = new PublisherInterstitialAd(this);
        publisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
    }

    public PublisherInterstitialAd getPublisherInterstitialAd() {
        return publisherInterstitialAd;
    }

    public void showInterAd() {
        // Nothing is shown when no interstitial was requested or it has not finished loading.
        if (publisherInterstitialAd != null && publisherInterstitialAd.isLoaded())
            publisherInterstitialAd.show();
    }

    public boolean isAnyLoadedInterstitial() {
        return anyLoadedInterstitial;
    }

    public void setAnyLoadedInterstitial(boolean anyLoadedInterstitial) {
        this.anyLoadedInterstitial = anyLoadedInterstitial;
    }
}
