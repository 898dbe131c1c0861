/*
 * Loads the headlines from the manset address and shows them in a vertical list once they arrive.
 */
package cbg.android.showtv.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cbg.android.showtv.R;
import cbg.android.showtv.activities.MainActivity;
import cbg.android.showtv.adapter.MansetRecyclerAdapter;
import cbg.android.showtv.application.ShowtvApp;
import cbg.android.showtv.request.MansetRequest;

/**
 * The home page: the headlines.
 */
public class MainPageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_list, container, false);
        final MainActivity activity = (MainActivity) getActivity();
        activity.applyRandomBackground(rootView);
        // Clears any back listener left by an earlier page, so back on the home page gets the
        // default handling.
        activity.setOnBackPressedListener(null);

        final RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Unlike the other pages that load data, this one shows no progress dialog.
        MansetRequest request = new MansetRequest();
        request.setSendMansetListener(mansets -> {
            // The reply can arrive after this page was replaced; without a host activity the list
            // is left without an adapter.
            if (getActivity() != null)
                recyclerView.setAdapter(new MansetRecyclerAdapter(activity, activity, mansets));
        });
        request.MansetRequest(ShowtvApp.manset_url, activity);
        return rootView;
    }
}
