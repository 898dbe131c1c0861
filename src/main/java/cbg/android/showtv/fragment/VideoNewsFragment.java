/*
 * Shows a one-column list of video news from one of two feeds and fetches more pages as the list
 * is scrolled. onCreateView resets paging and requests page 1. On the response, setAdapter builds
 * the list and attaches an endless-scroll listener whose request() appends each next page to
 * allVideos. pageTitle, fromPage and newsType are static, so what one instance's setters store is
 * seen by every later instance until it is set again. The fragment stays the activity's back
 * handler only while fromPage is set, and onIBackPressed picks the screen to return to from that
 * value.
 */
package cbg.android.showtv.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cbg.android.showtv.R;
import cbg.android.showtv.activities.MainActivity;
import cbg.android.showtv.adapter.VideoNewsListAdapter;
import cbg.android.showtv.application.ShowtvApp;
import cbg.android.showtv.helper.EndlessRecyclerOnScrollListener;
import cbg.android.showtv.helper.Util;
import cbg.android.showtv.model.STVideo;
import cbg.android.showtv.request.VideoNewsRequest;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

public class VideoNewsFragment extends ProgramDetailPageBaseFragment implements MainActivity.OnBackPressedListener{

    private RecyclerView videoNewsRecyclerView;

    /**
     * Static, so shared by all instances. The value from setPageTitle is handed to the adapter as
     * its title.
     */
    private static String pageTitle = "";
    private static String fromPage;

    private static int newsType = 0; // 0 video_haberler_url, otherwise video_ozel_haberler

    ArrayList<STVideo> allVideos = new ArrayList<STVideo>();

    VideoNewsListAdapter adapter;

    private int currentPage = 1;

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        VideoNewsFragment.fromPage = fromPage;
    }

    public VideoNewsFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_news, container,false);

        ((MainActivity) getActivity()).setOnBackPressedListener(this);
        Util.sendGemiusEvent(getActivity(),"GEMIUS_IDENTIFIER_PLACEHOLDER");

        videoNewsRecyclerView = (RecyclerView) rootView.findViewById(R.id.VideoNewsRecyclerView);
        rootView.findViewById(R.id.BackgroundLinearLayout).setBackgroundResource(getRandomBackground(getActivity()));
        // The fragment is registered as the back handler just above and cleared again here when
        // fromPage is null, so it remains the handler only when a source page is set.
        if(fromPage == null) ((MainActivity) getActivity()).setOnBackPressedListener(null);
        MainActivity.maincontainer.setBackgroundColor(backgroundColor);
        MainActivity.showtvLogoButtonImageView.setImageResource(showLogoResource);

        ((MainActivity)getActivity()).createProgressDialog();

        // A view made again starts its list again from page 1.
        currentPage = 1;
        // allVideos outlives the view on the same instance, so it is emptied here. Otherwise page
        // 1 would be appended after the rows of the earlier view.
        allVideos.clear();
        VideoNewsRequest request = new VideoNewsRequest();
        request.setSendMansetListener(new VideoNewsRequest.SendVideoNewsListener() {
            @Override
            public void sendResponse(ArrayList<STVideo> videoList) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).progressDialog.dismiss();
                }
                allVideos.addAll(videoList);
                setAdapter(allVideos);
            }
        });
        // With newsType 0 and page 1 the url is video_haberler_url + "&page=1". Any other newsType
        // uses video_ozel_haberler with the same suffix.
        request.VideoNewsRequest((newsType == 0) ? ShowtvApp.video_haberler_url + "&page=" + currentPage : ShowtvApp.video_ozel_haberler + "&page=" + currentPage, getActivity());

        return rootView;
    }

    public void setPageTitle(String title){ pageTitle = title; }

    public void setNewsType(int type) { newsType = type; }

    /**
     * Each call builds a new layout manager, adapter and scroll listener. onCreateView's response
     * calls it with the same allVideos list that request() later appends to.
     */
    private void setAdapter(ArrayList<STVideo> videos) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        videoNewsRecyclerView.setLayoutManager(gridLayoutManager);

        adapter = new VideoNewsListAdapter(getActivity(), videos, pageTitle,"",selectedTextColor,false,iconWhite);

        SlideInBottomAnimationAdapter slideInBottomAdapter = new SlideInBottomAnimationAdapter(adapter);
        slideInBottomAdapter.setDuration(500);
        videoNewsRecyclerView.setAdapter(slideInBottomAdapter);
        adapter.notifyDataSetChanged();

        // currentPage is raised before request() reads it, so after the initial page 1 the first
        // load-more fetches page 2.
        videoNewsRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                VideoNewsFragment.this.currentPage++;
                VideoNewsFragment.this.request();
            }
        });

    }

    private void request()
    {
        ((MainActivity)getActivity()).createProgressDialog();

                VideoNewsRequest request = new VideoNewsRequest();
                request.setSendMansetListener(new VideoNewsRequest.SendVideoNewsListener() {
                    @Override
                    public void sendResponse(ArrayList<STVideo> array) {
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).progressDialog.dismiss();
                        }
                        // An empty page means the feed has no more items, and removing the scroll
                        // listeners stops further requests from this view.
                        if (array.size() != 0) {
                            allVideos.addAll(array);
                            adapter.notifyDataSetChanged();
                        } else {
                            // No more pages: stop the endless scroll loading
                            videoNewsRecyclerView.clearOnScrollListeners();
                        }
                    }
                });
                request.VideoNewsRequest((newsType == 0) ? ShowtvApp.video_haberler_url + "&page=" + currentPage : ShowtvApp.video_ozel_haberler + "&page=" + currentPage, getActivity());

    }

    @Override
    public void onIBackPressed() {

        try {
            // A non-null fromPage that matches neither branch does nothing, so the press is taken
            // here with no navigation.
            if (fromPage != null) {
                if (fromPage.equals("TVScheduleFragment")) {
                    TvScheduleFragment tvScheduleFragment = new TvScheduleFragment();
                    ((MainActivity) getActivity()).changeFragment(tvScheduleFragment);
                    ((MainActivity) getActivity()).setOnBackPressedListener(null);
                } else if (fromPage.equals("VideoDetailFragment")) {
                    // Back from here reopens the live stream on a newly fetched url, not the
                    // previously viewed video.
                    ((MainActivity) getActivity()).openLiveStream();
                    ((MainActivity) getActivity()).setOnBackPressedListener(null);
                }
            } else {
                ((MainActivity) getActivity()).setOnBackPressedListener(null);
                // The listener is cleared first, and then the activity's own back handling runs.
                getActivity().onBackPressed();
            }
        } catch (Exception e){
            // Any exception during navigation is printed and swallowed, so the current screen
            // stays shown.
            e.printStackTrace();
        }
    }
}
