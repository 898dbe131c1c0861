/*
 * Fetches one news article by the id in its "newsID" argument and shows its blocks in a vertical
 * list, with the progress dialog up until the reply comes.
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
import cbg.android.showtv.adapter.ProgramNewsAdapter;
import cbg.android.showtv.application.ShowtvApp;
import cbg.android.showtv.request.NewsRequest;

/**
 * One news article (argument "newsID"), block after block.
 */
public class ProgramNews extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_list, container, false);
        final MainActivity activity = (MainActivity) getActivity();
        activity.applyRandomBackground(rootView);

        // This argument has to be set before the page is shown; it forms the request address and
        // is also passed to the adapter.
        final String newsId = getArguments().getString("newsID");
        final RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        activity.createProgressDialog();
        NewsRequest request = new NewsRequest();
        request.setSendNewsListener(news -> {
            activity.progressDialog.dismiss();
            // The dialog is dismissed whatever has happened to the page, but the list is filled
            // only while this page still has its activity.
            if (getActivity() != null)
                recyclerView.setAdapter(new ProgramNewsAdapter(news.getNewsTextList(), activity, activity, newsId));
        });
        // E.g. newsID "7" requests news_detail_url + "7", that is base_url + "haber/7".
        request.NewsRequest(ShowtvApp.news_detail_url + newsId, activity);
        return rootView;
    }
}
