/*
 * Shows TV schedule entries as rows with an image, the name and the start time, plus the state
 * when there is one, and opens a page when a row is tapped. onBindViewHolder fills a row and sets
 * a listener that reads the item at the holder's current adapter position and hands its id, a URL
 * segment and its name to openPerformEvent. That method opens the video news page for names
 * containing "Show Haber", and otherwise a ProgramFragment whose type is the URL segment.
 * mFromPage is passed on to whichever fragment opens.
 */
package cbg.android.showtv.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cbg.android.showtv.R;
import cbg.android.showtv.fragment.ProgramFragment;
import cbg.android.showtv.fragment.VideoNewsFragment;
import cbg.android.showtv.model.TVSchedule;

import com.squareup.picasso.Picasso;

import java.util.List;

public class TvscheduleRecyclerAdapter extends RecyclerView.Adapter<TvscheduleRecyclerAdapter.ViewHolder>{

    private Context mContext;
    private List<TVSchedule> mDataSet;
    /**
     * The initial empty string is always replaced by the constructor argument.
     */
    private String mFromPage = "";

    public TvscheduleRecyclerAdapter(Context context, List<TVSchedule> dataSet, String fromPage) {
        mContext = context;
        mDataSet = dataSet;
        mFromPage = fromPage;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_tvschedule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The same 16x9 placeholder shows while loading and if loading fails.
        Picasso.with(mContext).load(mDataSet.get(position).getImageIpad()).error(R.drawable.place_holder_16x9).placeholder(R.drawable.place_holder_16x9).into(holder.RowImageView);
        holder.RowTitleTextView.setText(mDataSet.get(position).getName());
        // getState must not be null; with start time "20:00" and state S the subtitle reads "20:00
        // - S", and an empty state leaves just "20:00".
        if(!mDataSet.get(position).getState().equals("")){
            holder.RowSubTitleTextView.setText(mDataSet.get(position).getStartTime() + " - " + mDataSet.get(position).getState());
        }else holder.RowSubTitleTextView.setText(mDataSet.get(position).getStartTime());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so a row moved after binding opens its current
                // item. The type is element 2 of the URL split on "/", so "a/b/c/d" gives "c"; a
                // URL with fewer than two slashes throws ArrayIndexOutOfBoundsException.
                openPerformEvent(mDataSet.get(holder.getAdapterPosition()).getId(), mDataSet.get(holder.getAdapterPosition()).getUrl().split("/")[2], mDataSet.get(holder.getAdapterPosition()).getName());
            }
        });

    }


    @Override
    public int getItemCount() {
        return mDataSet.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView RowTitleTextView, RowSubTitleTextView;
        ImageView CircleButtonImageView, RowImageView;

        public ViewHolder(View view) {
            super(view);
            RowTitleTextView = view.findViewById(R.id.RowTitleTextView);
            RowSubTitleTextView = view.findViewById(R.id.RowSubTitleTextView);
            CircleButtonImageView = view.findViewById(R.id.CircleButtonImageView);
            RowImageView = view.findViewById(R.id.RowImageView);
        }
    }

    /**
     * Neither branch adds to the back stack, and mContext must be a FragmentActivity.
     */
    private void openPerformEvent(String pProgramId, String pType, String pProgramName){
        FragmentTransaction fragmentTransaction;
        ProgramFragment scheduleFragment;

        // The match is a substring test on the name, so any title containing "Show Haber" opens
        // news type 0 under that page title.
        if(pProgramName.contains("Show Haber")){
            VideoNewsFragment videoNewsFragment = new VideoNewsFragment();
            videoNewsFragment.setNewsType(0);
            videoNewsFragment.setPageTitle("Show Haber");
            videoNewsFragment.setFromPage(mFromPage);
            fragmentTransaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.main_fragment, videoNewsFragment);
            fragmentTransaction.commit();
            return;

        }else{
            fragmentTransaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
            scheduleFragment = new ProgramFragment();
            // pType is the URL segment taken in the click listener.
            scheduleFragment.setType(pType);
            scheduleFragment.setProgramId(pProgramId);
            scheduleFragment.setFromPage(mFromPage);
            fragmentTransaction.replace(R.id.main_fragment, scheduleFragment);
            fragmentTransaction.commit();
        }
    }
}
