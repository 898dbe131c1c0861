/*
 * Fragment for the TV schedule page: it inflates the layout and exposes its RecyclerView. It sets
 * no adapter, so the list stays empty until outside code fills it.
 */
package cbg.android.showtv.page;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cbg.android.showtv.R;

public class TvSchedulePage extends Fragment {

    /**
     * Public and assigned only in onCreateView, so it is null until the view has been created.
     */
    public RecyclerView TvScheduleRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_tvschedule, container, false);

        TvScheduleRecyclerView = (RecyclerView) view.findViewById(R.id.TvScheduleRecyclerView);
        return view;
    }


}
