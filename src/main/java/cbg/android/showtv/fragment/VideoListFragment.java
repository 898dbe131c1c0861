/*
 * Shows one category of a program's videos in a two-column grid and loads more pages as the list
 * is scrolled. setArguments reads the category key and the program, then runs init, which copies
 * that category's videos from the program and picks its label and swipe flag. onCreateView builds
 * the grid only when a key is set. Its endless-scroll listener raises currentPage and calls
 * request, which appends each non-empty page to the list the adapter was built with and removes
 * the scroll listeners when a page comes back empty. The public setters fill the same fields
 * directly; setRecyclerView reads them when it builds the adapter.
 */
package cbg.android.showtv.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cbg.android.showtv.R;
import cbg.android.showtv.activities.MainActivity;
import cbg.android.showtv.adapter.VideoListAdapter;
import cbg.android.showtv.helper.EndlessRecyclerOnScrollListener;
import cbg.android.showtv.model.STProgram;
import cbg.android.showtv.model.STVideo;
import cbg.android.showtv.request.ProgramRequest;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

public class VideoListFragment extends ProgramDetailPageBaseFragment{

    private RecyclerView videoListRecyclerView;

    /**
     * Each list counts its own pages, so a tab that is left and shown again goes on from its last
     * page. It is not saved with the state: a list made again copies the program's first page and
     * counts from 1.
     */
    private int currentPage = 1;

    VideoListAdapter adapter;
    ArrayList<STVideo> videos = new ArrayList<STVideo>();
    private String typeKey;
    private STProgram program;
    private String displayName = "";
    private String mTitle = "";
    private boolean mSwipe = false;

    /**
     * Overridden so that init runs as soon as arguments are attached, before any view exists. A
     * bundle without the key leaves typeKey null, and init's switch on a null String then throws
     * NullPointerException.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            typeKey = args.getString("video_type_key");
            program = args.getParcelable("video_program");
            init(typeKey, program);
        }
    }

    private void init(String typeKey, STProgram program)
    {
        this.typeKey=typeKey;
        setProgram(program);

        // An unmatched key, such as "BÖLÜMLER_PARTLAR", changes nothing here. videos, displayName
        // and mSwipe keep what they held: an empty list, "" and false, unless the setters were
        // called.
        switch (typeKey) {
            case "V\u0130DEOLAR": {
                mSwipe = true;
                // A copy of the program's list, which holds its first page: pages appended by
                // request() stay with this list and its counter, and a list made again for the
                // same program pages on from the first page once more.
                videos = new ArrayList<>(getProgram().videos);
                displayName = "V\u0130DEOLAR";
                break;
            }
            case "FRAGMANLAR": {
                mSwipe = true;
                videos = new ArrayList<>(getProgram().fragments);
                displayName = "Fragmanlar";
                break;
            }
            case "BÖLÜMLER": {
                mSwipe = true;
                videos = new ArrayList<>(getProgram().episodes);
                displayName = "Bölümler";
                break;
            }
            case "SAHNELER": {
                mSwipe = true;
                videos = new ArrayList<>(getProgram().scenes);
                displayName = "Sahneler";
                break;
            }
        }

    }

    public void setType(String key) {
        typeKey = key;
    }

    public void setDisplayName(String display_name){
        displayName = display_name;
    }

    public void setVideos(ArrayList<STVideo> videos) {
        this.videos = videos;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_list, container,false);

        if (savedInstanceState!=null){
            Log.e("TEST::", "Entered");
        }
        Log.e("TEST::","On Create View");



        videoListRecyclerView = (RecyclerView) rootView.findViewById(R.id.list);

        rootView.findViewById(R.id.BackgroundLinearLayout).setBackgroundResource(getRandomBackground(getActivity()));

        // Without a type key the grid gets no layout manager or adapter and stays empty.
        if (typeKey != null) {

            // Only this key swaps the activity's logo image to the base class's showLogoResource.
            if (typeKey.equals("BÖLÜMLER_PARTLAR")) {
                MainActivity.showtvLogoButtonImageView.setImageResource(showLogoResource);
            }

            setRecyclerView();
        }

        return rootView;

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("TEST::","On Create" + videos.size());
    }

    private void setRecyclerView(){

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        videoListRecyclerView.setLayoutManager(gridLayoutManager);

        // The title passed is the program's name when a program is set, otherwise the value given
        // to setTitle.
        adapter = new VideoListAdapter(getActivity(), videos, typeKey,
                (getProgram() != null) ? getProgram().getProgramName() : mTitle,displayName,selectedTextColor,mSwipe,iconWhite);

        // The adapter is wrapped for a 500 ms slide-in animation. Data notifications still go to
        // the inner adapter.
        SlideInBottomAnimationAdapter slideInBottomAdapter = new SlideInBottomAnimationAdapter(adapter);
        slideInBottomAdapter.setDuration(500);
        videoListRecyclerView.setAdapter(slideInBottomAdapter);
        adapter.notifyDataSetChanged();

        // current_page from the listener is ignored. This list's counter is incremented first, so
        // its first load-more asks for page 2.
        videoListRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                VideoListFragment.this.currentPage++;
                VideoListFragment.this.request();
            }
        });
    }

    /**
     * Shows the activity's progress dialog and fetches page currentPage of this typeKey.
     */
    private void request()
    {
        ((MainActivity)getActivity()).createProgressDialog();

        ProgramRequest request = new ProgramRequest();
        request.setSendProgramLoadMoreListener(new ProgramRequest.SendProgramLoadMoreListener() {
            @Override
            public void sendResponse(ArrayList<STVideo> array) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).progressDialog.dismiss();
                }
                // An empty page ends paging for this view. All scroll listeners on the grid are
                // removed, so no later page is requested.
                if (array.size() > 0) {
                    videos.addAll(array);
                    adapter.notifyDataSetChanged();
                } else {
                    // No more pages: stop the endless scroll loading
                    videoListRecyclerView.clearOnScrollListeners();
                }
            }
        });
        // The url comes from ProgramFragment's static section url and program id, not from this
        // fragment's program field. It therefore names whichever program ProgramFragment currently
        // holds.
        request.ProgramRequestLoadMore(ProgramFragment.getSectionUrl() + ProgramFragment.getProgramId(),getActivity(), typeKey,currentPage);
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("TEST::", String.valueOf(currentPage));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("TEST::","On Destroy");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        Log.e("TEST::", "View Saved");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.e("TEST::","View Restored");
    }
}
