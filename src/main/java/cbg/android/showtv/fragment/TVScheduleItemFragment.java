/*
 * Shows the tvSchedules list as a two-column grid whose items slide in from the bottom.
 */
package cbg.android.showtv.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cbg.android.showtv.R;
import cbg.android.showtv.adapter.TvscheduleRecyclerAdapter;
import cbg.android.showtv.model.TVSchedule;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

public class TVScheduleItemFragment extends Fragment {

    private RecyclerView tvScheduleRecyclerView;
    private LinearLayout BackGroundLinearLayout;
    private String typeKey;
    /**
     * The adapter wraps this same list, so the grid shows whatever it holds.
     */
    ArrayList<TVSchedule> tvSchedules = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tvschedule_item, container, false);

        tvScheduleRecyclerView=   (RecyclerView)rootView.findViewById(R.id.list);
        tvScheduleRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        TvscheduleRecyclerAdapter adapter= new TvscheduleRecyclerAdapter(getActivity(), tvSchedules,"TVScheduleFragment");
        SlideInBottomAnimationAdapter animationAdapter = new SlideInBottomAnimationAdapter(adapter);
        // Each item's slide-in animation runs for 500 milliseconds.
        animationAdapter.setDuration(500);
        tvScheduleRecyclerView.setAdapter(animationAdapter);
        // Notifies the inner adapter, not the animation wrapper, that its data changed.
        adapter.notifyDataSetChanged();

        return rootView;
    }
}
