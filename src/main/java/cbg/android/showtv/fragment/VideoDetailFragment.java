/*
 * Shows one on-demand video or the live stream inside MainActivity: a player driven by
 * VideoPlayerManager on top, with the title and HTML description or the day's TV schedule below,
 * and a grid of other parts. Callers create the fragment and then set the static page state (video
 * URL, part number, live flag, origin page) through the setters before its view exists, as
 * VideosAdapter does; because those fields are static, every instance reads the same values.
 * onCreateView takes the live path (initLiveStreamPage) or the on-demand path (getVideoDetail,
 * whose response drives init), and both hand a URL to the player manager. Fullscreen is toggled by
 * a button and by device rotation, and onResume restores it, while resetValues tears down the
 * orientation listener, player and timer when the view or fragment goes away. On the live page,
 * the expiry in the stream URL schedules a timer that fetches a fresh URL and rebuilds the player.
 */
package cbg.android.showtv.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cbg.android.showtv.R;
import cbg.android.showtv.VideoPlayerWithIma.VideoPlayerManager;
import cbg.android.showtv.activities.MainActivity;
import cbg.android.showtv.adapter.TvscheduleRecyclerAdapter;
import cbg.android.showtv.application.ShowtvApp;
import cbg.android.showtv.helper.SimpleOrientationListener;
import cbg.android.showtv.helper.Util;
import cbg.android.showtv.model.LiveStreamModel;
import cbg.android.showtv.model.STVideo;
import cbg.android.showtv.model.STVideoDetail;
import cbg.android.showtv.model.TVSchedule;
import cbg.android.showtv.request.OGezioRequest;
import cbg.android.showtv.request.TVScheduleRequest;
import cbg.android.showtv.request.TvUrlRequest;
import cbg.android.showtv.request.VideoDetailRequest;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

/**
 * Registers itself as MainActivity's back-press handler in onCreateView, so onIBackPressed decides
 * back navigation until it clears that listener.
 */
public class VideoDetailFragment extends Fragment implements MainActivity.OnBackPressedListener {

    private MainActivity parentActivity;
    private FrameLayout mFullScreenButton;
    private ImageView imgExoShare;
    private ImageView imgVideoQuality;
    private LinearLayout content_recycler;
    private LinearLayout pnlExoProgress;
    /**
     * True while the player fills the screen; the rotation listener, the adapter's click guard and
     * onResume read it to decide what to restore.
     */
    private boolean fullScreen = false;
    /**
     * The hasAd flag passed to playerManager.init on the on-demand path; copied from each detail
     * response.
     */
    private boolean hasAd = true;
    private String shareUrl;
    private boolean isLiveStream = false;

    /**
     * Static, so it is shared by every instance; the constructor clears it, so setLiveStreamPage
     * must be called after construction and before the view is created.
     */
    private static boolean isLiveStreamPage = false;

    String url;
    String adTagUrl;

    /**
     * Name of the page that opened this one; onIBackPressed compares it with fixed fragment names
     * to choose where back navigation goes.
     */
    private static String fromPage = "";
    private static String toNewsId = "";

    private RecyclerView otherVideosRecylerView;

    /**
     * Static detail of the current video, replaced on each detail response; init and findNextVideo
     * read it, so neither may run before the first response arrives.
     */
    private static STVideoDetail videoDetail;
    /**
     * Order number of the part being played, starting at 1; onDestroy sets it back to 1.
     */
    private static int currentPart = 1;
    private WebView detailWebview;
    private View decorView;
    /**
     * Detail request URL, or the stream URL itself on the live page; static, so setVideoUrl on any
     * instance changes it for all.
     */
    private static String videoUrl;
    private TextView spotTextView;
    private SimpleOrientationListener mOrientationListener;
    /**
     * Set when an interstitial was loaded as this page opened; init then pauses the new player so
     * it does not play behind the ad.
     */
    private static boolean isThereAnyInterstitial = false;
    private static boolean isAdLoaded = false;
    private CountDownTimer countDownTimer;
    /**
     * Token expiry read from the stream URL, and the clock when it was read, both in seconds.
     */
    private Long tokenExpire;
    private Long systemTime;

    private VideoPlayerManager playerManager;
    private PlayerView playerView;

    /**
     * Clears the static live flag, so a freshly constructed instance defaults to an on-demand
     * video page.
     */
    public VideoDetailFragment() {
        isLiveStreamPage = false;
        fullScreen = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity; the cast fails for any other activity. The decor view is
        // kept to hide and show the system bars in fullscreen.
        parentActivity = (MainActivity) getActivity();
        decorView = parentActivity.getWindow().getDecorView();
        fullScreen = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video_detail, container, false);
        content_recycler = (LinearLayout) view.findViewById(R.id.contentLayout);

        playerView = (PlayerView) view.findViewById(R.id.player_view);
        mFullScreenButton = (FrameLayout) view.findViewById(R.id.exo_fullscreen_button);
        pnlExoProgress = (LinearLayout) view.findViewById(R.id.pnl_exo_progress);
        imgExoShare = (ImageView) view.findViewById(R.id.exo_share_icon);
        imgVideoQuality = (ImageView) view.findViewById(R.id.img_video_quality);

        // One button toggles both ways, based on the current fullscreen flag.
        mFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreen) {
                    onReturnFromFullscreen();
                } else {
                    onGoToFullscreen();
                }
            }
        });

        imgExoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing does nothing until a share URL exists; the detail response or the live
                // setup sets it.
                if (shareUrl != null && !shareUrl.equals(""))
                    Util.share(parentActivity, shareUrl);
            }
        });

        // Created before the detail or live setup below, both of which call setContentUrl and init
        // on it.
        playerManager = new VideoPlayerManager(parentActivity);

        detailWebview = (WebView) view.findViewById(R.id.detailWebview);
        spotTextView = (TextView) view.findViewById(R.id.spotTextView);
        otherVideosRecylerView = (RecyclerView) view.findViewById(R.id.OtherVideosRecylerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(parentActivity, 2);
        otherVideosRecylerView.setLayoutManager(gridLayoutManager);
        otherVideosRecylerView.setNestedScrollingEnabled(false);


        // Switches the shared title bar to its light icons on a black background while this page
        // is shown.
        parentActivity.showtvLogoButtonImageView.setImageResource(R.drawable.show_logo);
        parentActivity.maincontainer.setBackgroundColor(Color.BLACK);
        parentActivity.LiveTvNavButtonImageView.setImageResource(R.drawable.canli_logo_beyaz);
        parentActivity.titleBarLeftMenu.setImageResource(R.drawable.menu_beyaz);

        Util.sendGemiusEvent(parentActivity, "GEMIUS_IDENTIFIER_PLACEHOLDER");
        // The static flag picks the page type; for on-demand videos the player is only created
        // once the detail response arrives.
        if (isLiveStreamPage) {
            isLiveStream = true;
            fullScreen = false;
            initLiveStreamPage();
        } else {
            fullScreen = false;
            getVideoDetail();
        }

        parentActivity.setOnBackPressedListener(this);

        // Rotating to landscape enters fullscreen and rotating back to portrait leaves it; the
        // flag checks keep each transition from running twice.
        mOrientationListener = new SimpleOrientationListener(parentActivity) {

            @Override
            public void onSimpleOrientationChanged(int orientation) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (!fullScreen)
                        onGoToFullscreen();
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (fullScreen)
                        onReturnFromFullscreen();
                }
            }
        };

        mOrientationListener.enable();

        // The interstitial listener pauses playback while the ad is open and resumes it on close;
        // isAdLoaded records whether an ad is on screen.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).applyInterstitial();

            if (((MainActivity) getActivity()).getPublisherInterstitialAd() != null)
                ((MainActivity) getActivity()).getPublisherInterstitialAd().setAdListener(new AdListener() {
                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        isAdLoaded = true;

                        if (playerManager != null)
                            playerManager.pausePlayer();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        // Load failures only log the error code; playback is untouched because no
                        // ad opened.
                        switch (i) {
                            case PublisherAdRequest.ERROR_CODE_INTERNAL_ERROR:
                                Log.e("PublisherAdRequest", "INTERNAL_ERROR: INTERSTITIAL");
                                break;

                            case PublisherAdRequest.ERROR_CODE_INVALID_REQUEST:
                                Log.e("PublisherAdRequest", "INVALID_REQUEST: INTERSTITIAL");
                                break;

                            case PublisherAdRequest.ERROR_CODE_NETWORK_ERROR:
                                Log.e("PublisherAdRequest", "NETWORK_ERROR: INTERSTITIAL");
                                break;

                            case PublisherAdRequest.ERROR_CODE_NO_FILL:
                                Log.e("PublisherAdRequest", "NO_FILL: INTERSTITIAL");
                                break;

                            default:
                                Log.e("PublisherAdRequest", "Unknown Error: INTERSTITIAL");
                                break;
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        isAdLoaded = false;
                        if (playerManager != null)
                            playerManager.resumePlayer();
                    }
                });
        }

        return view;
    }

    /**
     * Fetches the detail for the static videoUrl, and in the callback stores it, builds the share
     * link, fills the other-parts grid and calls init; used on first load and when auto-advancing
     * to the next part.
     */
    private void getVideoDetail() {
        parentActivity.createProgressDialog();
        VideoDetailRequest request = new VideoDetailRequest();
        setVisibilityOfProgressUI(true);
        request.setSendVideoDetailListener(new VideoDetailRequest.SendVideoDetailListener() {
            @Override
            public void sendResponse(STVideoDetail newVideoDetail) {
                hasAd = newVideoDetail.isHasAd();
                videoDetail = newVideoDetail;
                // The part number from the server overrides whatever the caller set, including the
                // increment made before auto-advance.
                currentPart = videoDetail.getSira();

                // The share link is the site base from resources followed by the video's web path.
                shareUrl = parentActivity.getString(R.string.show_url) + newVideoDetail.getWebUrl();

                if (parentActivity != null)
                    parentActivity.progressDialog.dismiss();

                // OGezioRequest is sent only when the detail carries a non-empty oGezio value.
                if (!videoDetail.getoGezio().equals(""))
                    OGezioRequest.oGezioRequest(videoDetail.getoGezio());

                GridLayoutManager gridLayoutManager = new GridLayoutManager(parentActivity, 2);
                otherVideosRecylerView.setLayoutManager(gridLayoutManager);
                // The grid lists the other parts of the same video; tapping one opens a new
                // fragment for it.
                otherVideosRecylerView.setAdapter(new VideosAdapter(parentActivity, videoDetail.getOtherParts()));

                init();
            }
        });
        request.VideoDetailRequest(videoUrl, parentActivity);
    }

    /**
     * Starts playback from the HLS source of the stored detail, then fills the title and HTML
     * description and attaches the player listener; requires videoDetail set by getVideoDetail.
     */
    private void init() {
        url = videoDetail.getSourceHls();
        adTagUrl = ShowtvApp.vast_url;
        if (parentActivity != null) {
            playerManager.setContentUrl(url);
            playerManager.init(parentActivity, playerView, hasAd, false, 0);
        }

        // A pending interstitial pauses the freshly started player, so the video waits until
        // onAdClosed resumes it.
        if (isThereAnyInterstitial && playerManager != null)
            playerManager.pausePlayer();
        parentActivity.progressDialog.dismiss();

        spotTextView.setText(videoDetail.getVideoTitle());
        // The description is wrapped in white text styles because the WebView background is made
        // transparent over the black container.
        String htmlText = "<html><head>" +
                "<style type=\"text/css\">li{color: #FFFFFF;font-size:14px; } span {color: #FFFFFF;font-size:14px;} p {color: #FFFFFF;font-size:14px;}</style></head><body>" + videoDetail.getDesc()
                + "</body></html>";

        detailWebview.getSettings().setJavaScriptEnabled(true);
        detailWebview.loadData(htmlText, "text/html; charset=UTF-8", null);
        detailWebview.setBackgroundColor(Color.TRANSPARENT);

        detailWebview.setWebViewClient((new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (parentActivity != null)
                    parentActivity.progressDialog.dismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link in the description opens in an external app through ACTION_VIEW;
                // returning true keeps the WebView from navigating itself.
                Uri uriUrl = Uri.parse(url);
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);
                return true;
            }
        }));

        // playerView.getPlayer() only returns a player after playerManager.init has attached one,
        // so this must stay after the init call above.
        playerView.getPlayer().addListener(new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Play the next part automatically when the current one ends
                if (playbackState == Player.STATE_ENDED &&
                        videoDetail.getOtherParts() != null && videoDetail.getOtherParts().size() > 0) {
                    // Example: while part 2 plays, findNextVideo looks for order 3; if it is
                    // found, the static URL and part number are updated and the detail is fetched
                    // again in this same fragment. The interstitial flag is cleared so the next
                    // part is not paused.
                    STVideo nextVideo = findNextVideo();
                    if (nextVideo != null) {
                        setVideoUrl(ShowtvApp.videoDetailUrl + nextVideo.getVideoId());
                        setCurrentPart(currentPart + 1);
                        setFullScreen(fullScreen);
                        setIsThereInterstitial(false);
                        getVideoDetail();
                    }
                }
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

                Answers.getInstance().logCustom(new CustomEvent("Error Media Player"));

                // Only a behind-live-window error is recovered: the player is re-prepared with the
                // manager's error media source and set to play. Other errors are only logged to
                // Answers.
                if (isBehindLiveWindow(error)) {
                    Answers.getInstance().logCustom(new CustomEvent("BehindLiveWindow"));
                    if (playerManager != null && playerManager.getPlayer() != null) {
                        playerManager.getPlayer().prepare(playerManager.getMediaSourceForError());
                        playerManager.getPlayer().setPlayWhenReady(true);
                    }
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
    }

    /**
     * Live setup: plays the static videoUrl directly with the ad flag true, schedules the token
     * refresh from that URL, and loads the TV schedule into the grid in place of other parts.
     */
    private void initLiveStreamPage() {
        if ((url = videoUrl) == null) {
            Log.e("TEST::", "CANLI");
        }

        shareUrl = parentActivity.getString(R.string.live_url);

        // The progress panel is hidden because no detail request comes before playback here.
        setVisibilityOfProgressUI(false);
        adTagUrl = ShowtvApp.vast_url;

        spotTextView.setText("ShowTV Canlı Yayın");

        if (parentActivity != null) {
            playerManager.setContentUrl(url);
            playerManager.init(parentActivity, playerView, true, false, 0);
        }

        // Must follow the player init, since the timer it starts later releases and recreates that
        // player.
        calculateTokenExpiry(url);

        TVScheduleRequest request = new TVScheduleRequest();
        parentActivity.createProgressDialog();
        request.setSendTVScheduleListener(new TVScheduleRequest.SendTVScheduleListener() {
            @Override
            public void sendResponse(ArrayList<ArrayList<TVSchedule>> result) {
                if (parentActivity != null)
                    parentActivity.progressDialog.dismiss();
                otherVideosRecylerView.setLayoutManager(new GridLayoutManager(parentActivity, 2));
                Calendar c = Calendar.getInstance();
                // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Example: Wednesday is 4 and
                // maps to index 2, Monday 2 maps to 0, and Sunday 1 maps to 6, so a non-empty
                // result must hold seven daily lists.
                int day = c.get(Calendar.DAY_OF_WEEK);

                if (result != null && result.size() != 0) {
                    // Schedule list starts on Monday; Sunday is the last entry
                    TvscheduleRecyclerAdapter adapter =
                            new TvscheduleRecyclerAdapter(parentActivity, result.get((day - 1 == 0) ? 6 : day - 2), "VideoDetailFragment");
                    SlideInBottomAnimationAdapter slide = new SlideInBottomAnimationAdapter(adapter);
                    // Rows slide in from the bottom over 500 ms.
                    slide.setDuration(500);
                    otherVideosRecylerView.setAdapter(slide);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        request.TVScheduleRequest(ShowtvApp.yayi_akisi_url, parentActivity);
    }

    /**
     * Scans the other parts for the one whose order is exactly one more than currentPart; returns
     * null when the current part is the last, which stops auto-advance.
     */
    private STVideo findNextVideo() {
        for (STVideo video :
                videoDetail.getOtherParts()) {

            if (video.getOrder() == (currentPart + 1))
                return video;
        }
        return null;
    }


    /**
     * These setters write static fields, so values set on a new instance are also seen by any
     * instance still alive; call them before the fragment's view is created.
     */
    public void setLiveStreamPage(boolean isLiveStream) {
        this.isLiveStreamPage = isLiveStream;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setCurrentPart(int currentPart) {
        this.currentPart = currentPart;
    }

    public void setIsThereInterstitial(boolean isLoaded) {
        this.isThereAnyInterstitial = isLoaded;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void toPageId(String id) {
        this.toNewsId = id;
    }

    /**
     * Restores the banner, navigation bar and portrait orientation and shows an interstitial, then
     * navigates by fromPage. Each branch clears the back-press listener, except VideoNewsFragment,
     * which clears it only when the new fragment has no origin page of its own.
     */
    @Override
    public void onIBackPressed() {
        parentActivity.makeBannerVisible();
        parentActivity.NavigationBarRelativeLayout.setVisibility(View.VISIBLE);
        parentActivity.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);

        if (getActivity() != null)
            ((MainActivity) getActivity()).showInterAd();

        // Origin names are compared by exact string, so callers must pass these same literals
        // through setFromPage.
        if (fromPage.equals("ProgramPagerFragment")) {
            ProgramPagerFragment pf = new ProgramPagerFragment();
            pf.setCurrentItem(pf.currentPage);
            parentActivity.setOnBackPressedListener(null);
            FragmentManager fragmentManager = parentActivity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.main_fragment, pf);
            fragmentTransaction.commit();
        } else if (fromPage.equals("VideoNewsFragment")) {
            VideoNewsFragment fragment = new VideoNewsFragment();
            parentActivity.changeFragment(fragment);
            if (fragment.getFromPage() == null)
                parentActivity.setOnBackPressedListener(null);
        } else if (fromPage.equals("SearchFragment")) {
            // the search opened this page on the back stack
            parentActivity.setOnBackPressedListener(null);
            parentActivity.getSupportFragmentManager().popBackStack();
        } else if (fromPage.equals("ProgramNews")) {
            ProgramNews programNews = new ProgramNews();
            Bundle bundle = new Bundle();
            // Passes the stored news id under the newsID key so ProgramNews can reopen that item.
            bundle.putString("newsID", toNewsId);
            programNews.setArguments(bundle);
            parentActivity.changeFragment(programNews);
            parentActivity.setOnBackPressedListener(null);
        } else {
            // Unknown origins fall back to the activity's own back handling after this page stops
            // being its back listener.
            parentActivity.setOnBackPressedListener(null);
            parentActivity.onBackPressed();
        }
    }

    /**
     * Resumes playback in both modes; in fullscreen it also hides the system bars again and
     * relocks landscape, undoing the portrait lock set in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (playerManager != null) {
            if (fullScreen) {
                playerManager.resumePlayer();
                if (decorView != null)
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                parentActivity.setRequestedOrientation(SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                playerManager.resumePlayer();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forces portrait while paused, so fullscreen depends on onResume to restore landscape.
        parentActivity.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
        if (playerManager != null)
            playerManager.pausePlayer();
    }

    @Override
    public void onDestroy() {
        // The part number is static, so resetting it here keeps the next page from inheriting it.
        currentPart = 1;
        resetValues();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Leaves fullscreen to restore the activity's bars, banner and menu, unless the whole
        // activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing())
            onReturnFromFullscreen();
        resetValues();
        super.onDestroyView();
    }

    /**
     * Entering fullscreen removes the player margins, hides the status bar, sizes the video to
     * fixed width, hides the content below, locks sensor landscape, hides the activity's
     * navigation and banner and locks the side menu; onReturnFromFullscreen reverses each step.
     */
    private void onGoToFullscreen() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerView.getLayoutParams();

        params.setMargins(0, 0, 0, 0);

        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        content_recycler.setVisibility(View.GONE);
        parentActivity.setRequestedOrientation(SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        parentActivity.NavigationBarRelativeLayout.setVisibility(View.GONE);
        parentActivity.makeBannerGone();
        fullScreen = true;
        MainActivity.slidingRootNav.setMenuLocked(true);
    }

    private void onReturnFromFullscreen() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerView.getLayoutParams();

        // Portrait layout restores a 50 px top margin above the player.
        params.setMargins(0, 50, 0, 0);

        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        content_recycler.setVisibility(View.VISIBLE);
        parentActivity.setRequestedOrientation(SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        parentActivity.NavigationBarRelativeLayout.setVisibility(View.VISIBLE);
        parentActivity.makeBannerVisible();
        fullScreen = false;
        MainActivity.slidingRootNav.setMenuLocked(false);
    }

    /**
     * Grid adapter for the other parts of the video: each cell loads its image with Picasso and
     * shows the part's title.
     */
    class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.ViewHolder> {

        private List<STVideo> mDataSet;
        private Context context;

        public VideosAdapter(Context context, List<STVideo> data) {
            this.context = context;
            this.mDataSet = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.row_video, parent, false);

            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final STVideo video = mDataSet.get(position);

            Picasso.with(context)
                    .load(video.getImage())
                    .into(holder.image);

            holder.title.setText(video.getTitle());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored in fullscreen. Otherwise a new detail fragment replaces
                    // this one without a back stack entry. It takes the part's URL, its order and
                    // the activity's loaded-interstitial flag, and the flag is then cleared so
                    // only the opened page sees it.
                    if (!fullScreen && getActivity() != null) {
                        ((MainActivity) getActivity()).showInterAd();
                        FragmentTransaction ft =
                                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();

                        VideoDetailFragment fragment = new VideoDetailFragment();
                        fragment.setVideoUrl(ShowtvApp.videoDetailUrl + video.getVideoId());
                        fragment.setCurrentPart(video.getOrder());
                        fragment.setIsThereInterstitial(((MainActivity) getActivity()).isAnyLoadedInterstitial());
                        ((MainActivity) getActivity()).setAnyLoadedInterstitial(false);

                        ft.replace(R.id.main_fragment, fragment);
                        ft.commit();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDataSet.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView title;

            public ViewHolder(View itemView) {
                super(itemView);

                image = (ImageView) itemView.findViewById(R.id.MansetImageView);
                title = (TextView) itemView.findViewById(R.id.MansetTitleTextView);
            }
        }
    }

    /**
     * Counts down once: the tick interval equals the total time, and onFinish requests a new live
     * URL.
     */
    private void startTimer(Long timeMillis) {

        countDownTimer = new CountDownTimer(timeMillis, timeMillis) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                requestLiveUrl();
                if (countDownTimer != null)
                    countDownTimer.cancel();
            }
        }.start();
    }

    /**
     * Fetches the current live stream URL, rebuilds the player for it with the ad flag false,
     * unlike the first live init, and recalculates the expiry so refreshes chain for as long as
     * the page lives.
     */
    private void requestLiveUrl() {
        TvUrlRequest tvRequest = new TvUrlRequest();
        tvRequest.setSendTVScheduleListener(new TvUrlRequest.SendTvUrlListener() {
            @Override
            public void sendResponse(LiveStreamModel result) {
                // The old player is released before the new URL is set and init runs again on the
                // same manager and view.
                playerManager.release();

                url = result.getStreamUrl();
                playerManager.setContentUrl(url);
                playerManager.init(parentActivity, playerView, false, false, 0);

                calculateTokenExpiry(url);
            }

        });

        tvRequest.TvUrlRequest(ShowtvApp.tvURL, parentActivity);
    }

    private void setVisibilityOfProgressUI(boolean isVisible) {
        if (isVisible)
            pnlExoProgress.setVisibility(View.VISIBLE);
        else
            pnlExoProgress.setVisibility(View.GONE);
    }

    // Reads the "e" (expiry, seconds) parameter of the stream URL and schedules
    // a new live URL request five minutes before the token expires. A URL without
    // one schedules none.
    private void calculateTokenExpiry(String streamUrl) {
        if (streamUrl != null) {
            // The word boundary means only an e preceded by a non-word character such as ? or &
            // matches. Example: in ?st=abc&e=1000 it captures 1000, stopping at &, # or
            // whitespace.
            Pattern pattern = Pattern.compile("\\be=([^\\s&#]*)",Pattern.MULTILINE);

            Matcher matcher = pattern.matcher(streamUrl);
            if (matcher.find()) {
                if (matcher.group(1) != null) {
                    // An empty or non-numeric value makes parseLong throw NumberFormatException.
                    tokenExpire = Long.parseLong(matcher.group(1));

                    systemTime = (System.currentTimeMillis()) / 1000;
                    // Example: an expiry of 1000 s read at clock 300 s gives (1000 - 300 - 300) *
                    // 1000 = 400000 ms before the refresh.
                    startTimer(((tokenExpire - systemTime - 300)) * 1000);
                }
            }
        }
    }

    /**
     * Walks the source exception's cause chain; true only for a source error with a
     * BehindLiveWindowException somewhere in that chain.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Shared teardown for onDestroyView and onDestroy: stops rotation-driven fullscreen, releases
     * the player, cancels the live refresh timer and unlocks the side menu, so none of them act on
     * a page that is gone.
     */
    private void resetValues() {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
            mOrientationListener = null;
        }

        fullScreen = false;

        if (playerManager != null)
            playerManager.release();
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (parentActivity != null) {
            MainActivity.slidingRootNav.setMenuLocked(false);
        }
    }
}
