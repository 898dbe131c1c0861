/*
 * Shows a two-column grid of programs of the static listType. onCreateView opens a progress dialog
 * and sends a ProgramRequest for the program list URL with listType appended. The request's
 * callback closes the dialog and fills the grid with a ProgramAllAdapter titled after listType.
 * setType must have set a non-empty listType before the view is created.
 */
package cbg.android.showtv.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cbg.android.showtv.R;
import cbg.android.showtv.activities.MainActivity;
import cbg.android.showtv.adapter.ProgramAllAdapter;
import cbg.android.showtv.application.ShowtvApp;
import cbg.android.showtv.helper.ChangeColor;
import cbg.android.showtv.request.ProgramRequest;

import java.util.Locale;

/**
 * All programs of one kind (the menu's list name, e.g. "diziler") in two columns. The kind is
 * static, so a new instance shows the last list again.
 */
public class AllProgramsFragment extends Fragment {

    private static String listType;

    public void setType(String listType) {
        AllProgramsFragment.listType = listType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_list, container, false);
        final MainActivity activity = (MainActivity) getActivity();
        activity.applyRandomBackground(rootView);

        final RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // Upper-cases the first letter with Turkish rules, so "izle" becomes "İzle"; a null or
        // empty listType throws here.
        final String title = listType.substring(0, 1).toUpperCase(new Locale("tr")) + listType.substring(1);

        activity.createProgressDialog();
        ProgramRequest request = new ProgramRequest();
        request.setSendProgramListListener(programs -> {
            // Dismissed on every answer, but the adapter is set only while the fragment is still
            // attached to an activity.
            activity.progressDialog.dismiss();
            if (getActivity() != null)
                recyclerView.setAdapter(new ProgramAllAdapter(activity, programs, ChangeColor.selectedTextColor, title));
        });
        // The type is appended without a separator, e.g. program_list_url + "diziler".
        request.ProgramListRequest(ShowtvApp.program_list_url + listType, activity);
        return rootView;
    }
}
