/*
 * Shows a list of actors in a RecyclerView, with two non-data rows ahead of the actors. Every row
 * is inflated from the one row_actors layout. onBindViewHolder picks by position which parts of it
 * are visible: position 0 shows the title, position 1 shows only the swipe image, and each later
 * position shows one actor's picture, name and role. getItemCount adds two to the list size, so
 * the actor at list index k sits at position k + 2.
 */
package cbg.android.showtv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cbg.android.showtv.R;
import cbg.android.showtv.model.Actor;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ActorsRecyclerAdapter extends RecyclerView.Adapter<ActorsRecyclerAdapter.ViewHolder> {
    private Context mContext;
    private List<Actor> mDataSet;

    private String mTitle;
    private int mTextColor;
    /**
     * When true, rows use the swipe_icon_beyaz drawable; otherwise they use swipe_icon_siyah.
     */
    private boolean mwhiteIcon;

    public ActorsRecyclerAdapter(Context context, List<Actor> content, String title, int TextColor, boolean whiteicon) {
        mContext = context;
        mDataSet = content;
        mTitle = title;
        mTextColor = TextColor;
        mwhiteIcon = whiteicon;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_actors, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Text color and icon are set on every bind, whatever kind of row this is, so a reused
        // holder always carries the adapter's styling.
        holder.TitleTextView.setTextColor(mTextColor);
        holder.SubTitleTextView.setTextColor(mTextColor);
        holder.PlayerNameTextView.setTextColor(mTextColor);
        holder.PlayerSubNameTextView.setTextColor(mTextColor);
        holder.SwipeImageView.setImageResource(mwhiteIcon ? R.drawable.swipe_icon_beyaz : R.drawable.swipe_icon_siyah);
        // All rows share one view type, so a reused holder may last have been any kind of row.
        // Each branch therefore sets the visibility of every section it depends on instead of
        // relying on the layout's defaults.
        if(position==0){

            holder.RowLinearLayout.setVisibility(View.GONE);
            holder.TitleLinearLayout.setVisibility(View.VISIBLE);
            holder.TitleTextView.setVisibility(View.VISIBLE);
            holder.TitleTextView.setText(mTitle+" | Oyuncular");
            holder.SubTitleTextView.setVisibility(View.GONE);
            holder.SwipeImageView.setVisibility(View.GONE);

        }
        else if(position==1){

            holder.RowLinearLayout.setVisibility(View.GONE);
            holder.TitleLinearLayout.setVisibility(View.VISIBLE);
            holder.TitleTextView.setText("");
            holder.TitleTextView.setVisibility(View.GONE);
            holder.SubTitleTextView.setVisibility(View.GONE);
            holder.SwipeImageView.setVisibility(View.VISIBLE);

        }
        else {

            holder.RowLinearLayout.setVisibility(View.VISIBLE);
            holder.TitleLinearLayout.setVisibility(View.GONE);
            holder.SubTitleTextView.setVisibility(View.GONE);
            holder.SwipeImageView.setVisibility(View.GONE);

            holder.TitleTextView.setVisibility(View.GONE);

            // The offset of two skips the header rows: position 2 reads mDataSet.get(0), and the
            // last position, size + 1, reads get(size - 1). Picasso loads the image asynchronously
            // into the circular view.
            Picasso.with(mContext).load(mDataSet.get(position - 2).getImage()).into(holder.PlayerCircularImageView);

            holder.PlayerNameTextView.setText(mDataSet.get(position - 2).getName());
            holder.PlayerSubNameTextView.setText(mDataSet.get(position - 2).getRole());
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 2, so the title and swipe rows still show with no actor rows.
        return mDataSet.size()+2;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView PlayerNameTextView;
        TextView PlayerSubNameTextView;
        CircularImageView PlayerCircularImageView;
        Button ImagePlusButton;
        LinearLayout RowLinearLayout;
        LinearLayout TitleLinearLayout;
        TextView TitleTextView;

        TextView SubTitleTextView;
        ImageView SwipeImageView;
        /**
         * Child views are looked up once per inflated row, so binding does not search the view
         * hierarchy again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            PlayerNameTextView = (TextView) itemView.findViewById(R.id.PlayerNameTextView);

            PlayerSubNameTextView = (TextView) itemView.findViewById(R.id.PlayerSubNameTextView);

            PlayerCircularImageView = (CircularImageView) itemView.findViewById(R.id.PlayerCircularImageView);

            ImagePlusButton = (Button) itemView.findViewById(R.id.ImagePlusButton);

            RowLinearLayout = (LinearLayout) itemView.findViewById(R.id.RowLinearLayout);
            TitleLinearLayout = (LinearLayout) itemView.findViewById(R.id.TitleLinearLayout);

            TitleTextView = (TextView) itemView.findViewById(R.id.TitleTextView);

            SubTitleTextView = (TextView) itemView.findViewById(R.id.SubTitleTextView);
            SwipeImageView= (ImageView) itemView.findViewById(R.id.SwipeImageView);
        }
    }
}
