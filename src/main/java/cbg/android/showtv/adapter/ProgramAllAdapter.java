/*
 * Shows a program list in a RecyclerView whose first two rows are not programs. Row 0 shows the
 * constructor's title, row 1 hides both sections and stays blank, and each later row shows the
 * program at index position minus 2. A program row loads its image with Picasso, shows its name,
 * and shows a subtitle when both of its getTarih and getSaat values are present. Tapping a program
 * row replaces the main fragment container with a ProgramFragment built from that program, so the
 * constructor's Context must be a FragmentActivity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cbg.android.showtv.R;
import cbg.android.showtv.fragment.ProgramFragment;
import cbg.android.showtv.model.STProgram;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ProgramAllAdapter extends RecyclerView.Adapter<ProgramAllAdapter.ViewHolder> {
    private Context mContext;
    private List<STProgram> mDataSet;
    /**
     * Color applied to the header title on every bind, whatever kind of row the holder is showing.
     */
    private int mTextColor;
    private String mTitle;

    public ProgramAllAdapter(Context context, List<STProgram> dataSet, int textColor, String title) {
        mContext = context;
        mDataSet = dataSet;
        mTextColor = textColor;
        mTitle = title;
    }

    @Override
    public ProgramAllAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_program_all, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.TitleTextView.setTextColor(mTextColor);
        holder.SingleSectionRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type passed on is the piece at index 2 of the program URL split on slashes.
                // For "/a/b/c" the split gives "", "a", "b", "c", so the type is "b". Subtracting
                // 2 undoes the two leading rows, as the else branch below also does.
                openPerformEvent(mDataSet.get(position - 2).getProgramId(), mDataSet.get(position - 2).getUrl().split("/")[2]);
            }
        });
        // Every row uses the same layout, so each branch sets the visibility of both sections,
        // because a recycled holder may still show the other kind of row.
        if (position == 0) {
            holder.SingleSectionRelativeLayout.setVisibility(View.GONE);
            holder.TitleLinearLayout.setVisibility(View.VISIBLE);
            holder.TitleTextView.setText(mTitle);
        } else if (position == 1){
            holder.SingleSectionRelativeLayout.setVisibility(View.GONE);
            holder.TitleLinearLayout.setVisibility(View.GONE);
        } else {
            holder.SingleSectionRelativeLayout.setVisibility(View.VISIBLE);
            holder.TitleLinearLayout.setVisibility(View.GONE);
            Picasso.with(mContext).load(mDataSet.get(position - 2).getImageIpad()).placeholder(R.drawable.place_holder_16x9).into(holder.ProgramImageView);
            holder.ProgramTitleTextView.setText(mDataSet.get(position - 2).getProgramName());

            // The subtitle joins getTarih and getSaat with " | " only when both are non-null.
            // Otherwise it is hidden, so a recycled row does not keep an earlier program's
            // subtitle.
            if (mDataSet.get(position - 2).getTarih() == null || mDataSet.get(position - 2).getSaat() == null){
                holder.ProgramSubTitleTextView.setVisibility(View.GONE);
            } else {
                holder.ProgramSubTitleTextView.setText(mDataSet.get(position - 2).getTarih() + " | " + mDataSet.get(position - 2).getSaat());
                holder.ProgramSubTitleTextView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Two extra rows hold the header and the blank row, so an empty list still yields 2 rows.
        return mDataSet.size() + 2;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView TitleTextView;
        TextView ProgramTitleTextView;
        TextView ProgramSubTitleTextView;
        LinearLayout TitleLinearLayout;
        RelativeLayout SingleSectionRelativeLayout;
        ImageView ProgramImageView;

        public ViewHolder(View v) {
            super(v);
            TitleTextView = (TextView) v.findViewById(R.id.TitleTextView);
            ProgramTitleTextView = (TextView) v.findViewById(R.id.ProgramTitleTextView);
            ProgramSubTitleTextView = (TextView) v.findViewById(R.id.ProgramSubTitleTextView);
            TitleLinearLayout = (LinearLayout) v.findViewById(R.id.TitleLinearLayout);
            SingleSectionRelativeLayout = (RelativeLayout) v.findViewById(R.id.SingleSectionRelativeLayout);
            ProgramImageView = (ImageView) v.findViewById(R.id.ProgramImageView);
        }

    }

    /**
     * Replaces whatever is in R.id.main_fragment with a new ProgramFragment. The cast throws
     * ClassCastException if the context is not a FragmentActivity. The fragment receives the id,
     * the type and the fromPage tag "AllProgramFragment".
     */
    private void openPerformEvent(String programId, String programType) {
        FragmentTransaction transaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
        ProgramFragment programFragment = new ProgramFragment();
        programFragment.setType(programType);
        programFragment.setProgramId(programId);
        programFragment.setFromPage("AllProgramFragment");
        transaction.replace(R.id.main_fragment, programFragment);
        transaction.commit();
    }

}
