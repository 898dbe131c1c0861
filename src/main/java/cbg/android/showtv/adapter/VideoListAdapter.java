/*
 * Lists videos in a RecyclerView under two header rows: position 0 shows the title, position 1 an
 * optional swipe hint, and each later position shows a video with its image and title. Every row
 * inflates the same layout, and onBindViewHolder switches between the header and video sections,
 * setting the visibility of each toggled view in every branch so recycled holders show the right
 * part. Tapping a video row opens VideoDetailFragment in the main container, with its origin page
 * chosen from the public type field.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cbg.android.showtv.R;
import cbg.android.showtv.application.ShowtvApp;
import cbg.android.showtv.fragment.VideoDetailFragment;
import cbg.android.showtv.model.STVideo;

import com.squareup.picasso.Picasso;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder>{

    private Context mContext;
    private List<STVideo> mDataSet;
    private String mTitle, mSubTitle;
    /**
     * Read at tap time: "VIDEO_HABER" marks the video page as opened from VideoNewsFragment, any
     * other value from ProgramPagerFragment.
     */
    public String type;
    private int mTextColor;
    /**
     * mSwipe decides whether row 1 shows the swipe hint; mwhiteIcon picks the white or the black
     * swipe drawable.
     */
    private boolean mSwipe, mwhiteIcon;

    public VideoListAdapter(Context context, List<STVideo> dataSet, String pType, String pTitle, String pSubTitle, int pTextColor, boolean pSwipe,boolean pwhiteIcon) {
        mContext = context;
        mDataSet = dataSet;
        mTitle = pTitle;
        mSubTitle = pSubTitle;
        type = pType;
        mTextColor = pTextColor;
        mSwipe = pSwipe;
        mwhiteIcon = pwhiteIcon;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The text colour is applied on every bind, though only the header rows show these texts.
        holder.TitleTextView.setTextColor(mTextColor);
        holder.SubTitleTextView.setTextColor(mTextColor);

        if(mwhiteIcon) holder.SwipeImageView.setImageResource(R.drawable.swipe_icon_beyaz);
        else holder.SwipeImageView.setImageResource(R.drawable.swipe_icon_siyah);

        if(position==0){
            holder.RowLinearLayout.setVisibility(View.GONE);
            holder.TitleLinearLayout.setVisibility(View.VISIBLE);
            holder.TitleTextView.setVisibility(View.VISIBLE);
            holder.SubTitleTextView.setVisibility(View.GONE);
            holder.SwipeImageView.setVisibility(View.GONE);

            // mSubTitle must not be null; title "A" with subtitle "B" reads "A | B", and an empty
            // subtitle leaves just "A".
            if(!mSubTitle.equals("")) holder.TitleTextView.setText(mTitle + " | " + mSubTitle);
            else holder.TitleTextView.setText(mTitle);

            // Cleared so a recycled holder carries no old subtitle text.
            holder.SubTitleTextView.setText("");
        }else if(position==1){
            holder.RowLinearLayout.setVisibility(View.GONE);
            holder.TitleLinearLayout.setVisibility(View.VISIBLE);
            holder.SubTitleTextView.setVisibility(View.GONE);
            holder.TitleTextView.setVisibility(View.GONE);

            // Row 1 shows nothing but the swipe icon, and only when swiping is enabled.
            if(mSwipe) holder.SwipeImageView.setVisibility(View.VISIBLE);
            else holder.SwipeImageView.setVisibility(View.GONE);

        }else{
            holder.RowLinearLayout.setVisibility(View.VISIBLE);
            holder.TitleLinearLayout.setVisibility(View.GONE);
            holder.TitleTextView.setVisibility(View.GONE);
            holder.SubTitleTextView.setVisibility(View.GONE);
            holder.SwipeImageView.setVisibility(View.GONE);

            // Video rows are offset by the two headers: position 5 shows mDataSet item 3.
            Picasso.with(mContext).load(mDataSet.get(position-2).getImage()).placeholder(R.drawable.place_holder_16x9).into(holder.MansetImageView);
            holder.MansetTitleTextView.setText(mDataSet.get(position-2).getTitle());

            // Header rows get no listener of their own, so a holder recycled from a video row
            // keeps its old listener there.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoDetailFragment videoDetailFragment = new VideoDetailFragment();
                    int pos = holder.getAdapterPosition()-2;
                    // The guard makes taps on header rows do nothing: position 1 gives pos -1,
                    // which is skipped.
                    if(pos>=0){
                        // The detail URL is the base videoDetailUrl with the video id appended.
                        videoDetailFragment.setVideoUrl(ShowtvApp.videoDetailUrl + mDataSet.get(pos).getVideoId());

                        if (type.equals("VIDEO_HABER")) videoDetailFragment.setFromPage("VideoNewsFragment");
                        else videoDetailFragment.setFromPage("ProgramPagerFragment");
                        FragmentTransaction fragmentTransaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
                        // Not on the back stack: the video page's back reopens this list's page
                        // itself. The replace requires mContext to be a FragmentActivity.
                        fragmentTransaction.replace(R.id.main_fragment, videoDetailFragment);
                        fragmentTransaction.commit();
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Two header rows (title and swipe hint) precede the videos
        return mDataSet.size() + 2;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView MansetTitleTextView, MansetSubTitleTextView, TitleTextView, SubTitleTextView;
        ImageView SwipeImageView, MansetImageView;
        LinearLayout RowLinearLayout, TitleLinearLayout;

        public ViewHolder(View view) {
            super(view);
            MansetTitleTextView = view.findViewById(R.id.MansetTitleTextView);
            MansetSubTitleTextView = view.findViewById(R.id.MansetSubTitleTextView);
            MansetImageView = view.findViewById(R.id.MansetImageView);
            SwipeImageView = view.findViewById(R.id.SwipeImageView);
            RowLinearLayout = view.findViewById(R.id.RowLinearLayout);
            TitleLinearLayout = view.findViewById(R.id.TitleLinearLayout);
            TitleTextView = view.findViewById(R.id.TitleTextView);
            SubTitleTextView = view.findViewById(R.id.SubTitleTextView);
        }
    }
}
