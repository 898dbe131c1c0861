/*
 * Shows the cast of the program passed as the "actor_program" argument in a two-column grid,
 * coloured to match this page's background.
 */
package cbg.android.showtv.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cbg.android.showtv.R;
import cbg.android.showtv.adapter.ActorsRecyclerAdapter;
import cbg.android.showtv.model.STProgram;

/**
 * The program's cast ("OYUNCULAR") in two columns.
 */
public class ActorsFragment extends ProgramDetailPageBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_list, container, false);
        // The background is the one the base class picked when the page was made, so
        // selectedTextColor and iconWhite below match it.
        rootView.findViewById(R.id.BackgroundLinearLayout).setBackgroundResource(getRandomBackground(getActivity()));

        // This argument has to be set before the view is created, since it is read here with no
        // check.
        STProgram program = getArguments().getParcelable("actor_program");
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(new ActorsRecyclerAdapter(getActivity(), program.actors, program.getProgramName(), selectedTextColor, iconWhite));
        return rootView;
    }
}
