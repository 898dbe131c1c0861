/*
 * Shows the picture galleries of the program passed as the "gallery_program" argument in a
 * two-column grid, coloured to match the background the base class chose for this page.
 */
package cbg.android.showtv.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cbg.android.showtv.R;
import cbg.android.showtv.adapter.GalleryAdapter;
import cbg.android.showtv.model.STProgram;

/**
 * The program's picture galleries ("GALERİ") in two columns; a tap opens the gallery.
 */
public class GalleryFragment extends ProgramDetailPageBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_list, container, false);
        // This also makes that background ChangeColor's current one, through the base class's
        // method.
        rootView.findViewById(R.id.BackgroundLinearLayout).setBackgroundResource(getRandomBackground(getActivity()));

        // This argument has to be set before the view is created, since it is read here with no
        // check.
        STProgram program = getArguments().getParcelable("gallery_program");
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(new GalleryAdapter(getActivity(), program.galleries, program.getProgramName(), selectedTextColor, iconWhite));
        return rootView;
    }
}
