/*
 * Runs a text search and shows the results as one sectioned list. The keyboard's search action
 * calls performSearch, which sends the query to the search service. On reply it stores the five
 * result lists, and setSearchResultList flattens them into searchResults under section headers.
 * The screen toggles between a search panel and a results panel. The close button and back press
 * first return from results to the search panel, and only on a second use leave, restoring the
 * main navigation bar and clearing this fragment as back handler. While resumed, the activity's
 * sliding menu is locked.
 */
package cbg.android.showtv.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cbg.android.showtv.R;
import cbg.android.showtv.activities.MainActivity;
import cbg.android.showtv.adapter.SearchListAdapter;
import cbg.android.showtv.application.ShowtvApp;
import cbg.android.showtv.helper.ChangeColor;
import cbg.android.showtv.helper.Util;
import cbg.android.showtv.model.STGallery;
import cbg.android.showtv.model.STProgram;
import cbg.android.showtv.model.STVideo;
import cbg.android.showtv.model.SearchResult;
import cbg.android.showtv.parallaxed.ParallaxListView;
import cbg.android.showtv.request.SearchRequest;

import java.util.ArrayList;

/**
 * Search ön yüzünün görüntülendiği<br/>
 * Arama servislerinin implment edildiği fragment sınıfı
 */
public class SearchFragment extends Fragment implements MainActivity.OnBackPressedListener {

    private ParallaxListView listView;
    private EditText searchEditext;
    private RelativeLayout SearchRelativeLayout;
    private LinearLayout ResultLinearLayout;
    private TextView ResultTextView;

    /**
     * These five lists are replaced wholesale by each search reply. setSearchResultList reads all
     * of them, so every one must be non-null.
     */
    private ArrayList<STVideo> videos;
    private ArrayList<STGallery> galleries;
    private ArrayList<STProgram> films;
    private ArrayList<STProgram> series;
    private ArrayList<STProgram> programs;

    /**
     * The only list the result adapter shows. It is cleared and refilled on each reply but never
     * replaced, so a new adapter over it sees the latest rows.
     */
    private ArrayList<SearchResult> searchResults = new ArrayList<>();
    /**
     * Static, so the last query, as typed before any character replacement, outlasts this
     * fragment.
     */
    private static String mSearchKey="";
    /**
     * Reset to true at each search and set false by any non-empty section. If it is still true
     * after a reply, the no-result alert is shown.
     */
    boolean noResult = true;

    public SearchFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_search, container, false);

        // Fixes the orientation so the device sensor no longer rotates the screen while searching.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        final LinearLayout ll = (LinearLayout)rootView.findViewById(R.id.BackGroundLinearLayout);
        final Button closeButton = (Button)rootView.findViewById(R.id.CloseButton);
        ResultTextView = (TextView)rootView.findViewById(R.id.ResultTextView);

        ll.setBackgroundResource(ChangeColor.getRandomBackground(getActivity()));

        // Hidden here; the close button, the logo and back press each make it visible again when
        // leaving.
        MainActivity.NavigationBarRelativeLayout.setVisibility(View.GONE);
        ResultTextView.setTextColor(ChangeColor.selectedTextColor);

        listView = (ParallaxListView)rootView.findViewById(R.id.SearchListView);
        searchEditext= (EditText)rootView.findViewById(R.id.SearchEditText);
        ImageView searchLogoImageView= (ImageView)rootView.findViewById(R.id.SearchLogoImageView);
        searchLogoImageView.setImageResource(ChangeColor.searchLogoResource);
        searchEditext.setTextColor(ChangeColor.selectedTextColor);
        searchEditext.setHintTextColor(ChangeColor.selectedTextColor);

        ResultLinearLayout = (LinearLayout)rootView.findViewById(R.id.ResultLinearLayout);
        SearchRelativeLayout = (RelativeLayout)rootView.findViewById(R.id.SearchRelativeLayout);

        SearchRelativeLayout.setVisibility(View.VISIBLE);
        // Same analytics call, with the same fixed identifier, as the program pager.
        Util.sendGemiusEvent(getActivity(), "AkfqKOrkW4_uQd_vbRoaCOVyTO3RPEQVUxycIm.A1j7.h7");
        ResultLinearLayout.setVisibility(View.GONE);
        ((MainActivity) getActivity()).setOnBackPressedListener(this);

        searchEditext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a query; other actions return false so the
                // system handles them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is read before the field is cleared, so the query survives; the
                    // results heading shows it instead.
                    performSearch(searchEditext.getText().toString());
                    searchEditext.clearFocus();
                    searchEditext.setText("");
                    return true;
                }
                return false;
            }
        });


        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Two-step close: from the results panel it only returns to the search panel, and
                // a second press leaves.
                if (ResultLinearLayout.getVisibility() == View.VISIBLE) {
                    ResultTextView.setText("");
                    ResultLinearLayout.setVisibility(View.GONE);
                    SearchRelativeLayout.setVisibility(View.VISIBLE);
                } else {
                    MainActivity.NavigationBarRelativeLayout.setVisibility(View.VISIBLE);
                    ((MainActivity) getActivity()).setOnBackPressedListener(null);
                    // The keyboard is hidden only if some view holds focus, because the window
                    // token comes from that view.
                    View view = getActivity().getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null)
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // last: going back takes this fragment off its activity
                    getActivity().onBackPressed();
                }

            }
        });

        searchLogoImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Unlike the close button, the logo always leaves, even from the results panel.
                MainActivity.NavigationBarRelativeLayout.setVisibility(View.VISIBLE);
                ((MainActivity) getActivity()).setOnBackPressedListener(null);

                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                getActivity().onBackPressed();
            }
        });

        // The close icon follows the same white-or-black choice as the rest of the themed screen.
        closeButton.setBackgroundResource(ChangeColor.iconWhite ? R.drawable.close_icon_beyaz : R.drawable.close_icon_siyah);

        return rootView;
    }

    private void performSearch(String s_search){
        noResult = true;
        setsearchKey(s_search);
        // Queries of zero or one character are dropped with no request and no message, though the
        // key is still stored.
        if (s_search.length() > 1) {
            ResultTextView.setText("\"" +s_search+"\" için arama sonuçları");

            ((MainActivity)getActivity()).createProgressDialog();

            // Encodes spaces and maps five lowercase Turkish letters to ASCII; uppercase ones are
            // left unchanged. Example: "aşkı ve" becomes "aski%20ve".
            s_search=s_search.replace(" ","%20");
            s_search=s_search.replace("ş","s");
            s_search=s_search.replace("ğ","g");
            s_search=s_search.replace("ç","c");
            s_search=s_search.replace("ü","u");
            s_search=s_search.replace("ı","i");


            SearchRequest sr = new SearchRequest();
            // The encoded query is appended directly to the base search URL.
            sr.searchRequest(ShowtvApp.search_url + s_search, getActivity());
            sr.setSendCategoryListener(new SearchRequest.SendSearchListener() {
                @Override
                public void sendResponse(ArrayList<STVideo> videoList, ArrayList<STGallery> galleryList, ArrayList<STProgram> filmList, ArrayList<STProgram> seriesList, ArrayList<STProgram> programList) {
                    // A response that arrives after the user has left the search is dropped.
                    if (getActivity() == null)
                        return;
                    View view = getActivity().getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    videos = videoList;
                    films= filmList ;
                    galleries = galleryList;
                    series = seriesList;
                    programs = programList;

                    // The adapter holds the same searchResults list that setSearchResultList
                    // refills just below, and is told of it then.
                    SearchListAdapter adapter = new SearchListAdapter(getActivity(), R.layout.row_search_list, searchResults, ChangeColor.selectedTextColor);
                    listView.setAdapter(adapter);
                    // The results panel is shown before the list is filled; setSearchResultList
                    // switches back if nothing came.
                    SearchRelativeLayout.setVisibility(View.GONE);
                    ResultLinearLayout.setVisibility(View.VISIBLE);

                    ((MainActivity) getActivity()).progressDialog.dismiss();

                    // Fills searchResults after the progress dialog is dismissed;
                    // notifyDataSetChanged then redraws the list with the filled rows.
                    setSearchResultList();
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Flattens the five lists in a fixed section order: series, programs, films, videos,
     * galleries. Each non-empty section gets a header row of type 6 with its title, followed by
     * one row per item of type 3, 4, 2, 0 or 1 respectively, carrying title, image URL and id.
     * Example: 2 series, no programs and 1 film give 5 rows: the Diziler header, 2 series rows,
     * the Filmler header and 1 film row.
     */
    private void setSearchResultList(){
        // Cleared first so a new search does not append to the previous one.
        searchResults.clear();
        if(series.size()>0){
            noResult= false;
            searchResults.add(new SearchResult("Diziler", 6));}
        for(STProgram program : series){
            SearchResult sr = new SearchResult();
            sr.setRowTitle(program.getProgramName());
            sr.setRowImageUrl(program.getImageIpad());
            sr.setType(3);
            sr.setId(program.getProgramId());
            searchResults.add(sr);}

        if(programs.size()>0){
            noResult= false;
            searchResults.add(new SearchResult("Programlar", 6));}
        for(STProgram program : programs){
            SearchResult sr = new SearchResult();
            sr.setRowTitle(program.getProgramName());
            sr.setRowImageUrl(program.getImageIpad());
            sr.setType(4);
            sr.setId(program.getProgramId());
            searchResults.add(sr);}

        if(films.size()>0){
            noResult= false;
            searchResults.add(new SearchResult("Filmler", 6));}
        for(STProgram film : films){
            SearchResult sr = new SearchResult();
            sr.setRowTitle(film.getProgramName());
            sr.setRowImageUrl(film.getImageIpad());
            sr.setType(2);
            sr.setId(film.getProgramId());
            searchResults.add(sr);}

        if(videos.size()>0){
            noResult= false;
            searchResults.add(new SearchResult("Videolar", 6));}
        // Videos and galleries take their title and image from their own model getters instead of
        // the program name and iPad image.
        for(STVideo video : videos){
            SearchResult sr = new SearchResult();
            sr.setRowTitle(video.getTitle());
            sr.setRowImageUrl(video.getImage());
            sr.setType(0);
            sr.setId(video.getVideoId());
            searchResults.add(sr);
        }

        if(galleries.size()>0){
            noResult= false;
            searchResults.add(new SearchResult("Galeriler", 6));}
        for(STGallery gallery : galleries){
            SearchResult sr = new SearchResult();
            sr.setRowTitle(gallery.getTitle());
            sr.setRowImageUrl(gallery.getImage());
            sr.setType(1);
            sr.setId(gallery.getGalleryId());
            searchResults.add(sr);
        }

        // When all five lists are empty, the results panel is undone and the user gets an alert;
        // searchResults is then empty.
        if(noResult) {
            ResultTextView.setText("");
            SearchRelativeLayout.setVisibility(View.VISIBLE);
            ResultLinearLayout.setVisibility(View.GONE);

            new AlertDialog.Builder(getActivity())
                    .setTitle("")
                    .setMessage(getString(R.string.no_result))
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Locks the sliding menu while the fragment is visible; onPause unlocks it before calling
        // the superclass.
        MainActivity.slidingRootNav.setMenuLocked(true);
    }

    @Override
    public void onPause() {
        MainActivity.slidingRootNav.setMenuLocked(false);
        super.onPause();
    }

    @Override
    public void onIBackPressed() {
        // Any exception here is printed and swallowed, so the back press then does nothing more.
        try {
            // Same two-step behaviour as the close button, but without hiding the keyboard.
            if (ResultLinearLayout.getVisibility() == View.VISIBLE) {
                ResultTextView.setText("");
                ResultLinearLayout.setVisibility(View.GONE);
                SearchRelativeLayout.setVisibility(View.VISIBLE);
            }else{
            MainActivity.NavigationBarRelativeLayout.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).setOnBackPressedListener(null);
            getActivity().onBackPressed();}
        }catch (Exception e){e.printStackTrace();}
    }
    public void setsearchKey(String key){
        mSearchKey=key;
    }
}
