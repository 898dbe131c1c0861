/*
 * Lists photo galleries in a RecyclerView with the same two header rows as the actors list.
 * Position 0 shows the title, position 1 the subtitle and swipe image, and each later position
 * shows one gallery read from mDataSet at position - 2. Tapping a gallery's circular image starts
 * GalleryActivity with that gallery's id in the "GalleryId" extra. The click listener is attached
 * once per holder in onCreateViewHolder and reads the holder's position at click time, so it still
 * points at the right gallery after the holder is rebound to another row.
 */
package cbg.android.showtv.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cbg.android.showtv.R;
import cbg.android.showtv.activities.GalleryActivity;
import cbg.android.showtv.helper.Util;
import cbg.android.showtv.model.STGallery;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private Context mContext;
    private List<STGallery> mDataSet;

    private String mTitle;
    private int mTextColor;
    private boolean mwhiteIcon;

    public GalleryAdapter(Context context, List<STGallery> content, String title, int TextColor, boolean whiteicon) {
        mContext = context;
        mDataSet = content;
        mTitle = title;
        mTextColor = TextColor;
        mwhiteIcon = whiteicon;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_gallery, viewGroup, false);

        final ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.GalleryCircularImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // the first two rows are headers
                int position = viewHolder.getAdapterPosition()-2;

                // Header rows give -2 or -1 here, and a holder with no position gives -3
                // (NO_POSITION minus two), so every one of these is ignored.
                if( position >= 0){

                    Util.sendGemiusEvent(mContext, "AkfqKOrkW4_uQd_vbRoaCOVyTO3RPEQVUxycIm.A1j7.h7");

                    Intent i = new Intent(mContext, GalleryActivity.class);
                    i.putExtra("GalleryId",mDataSet.get(position).getGalleryId());
                    mContext.startActivity(i);

                }
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Styling is reapplied on every bind because the same holders are reused for both header
        // rows and gallery rows.
        holder.TitleTextView.setTextColor(mTextColor);
        holder.SubTitleTextView.setTextColor(mTextColor);
        holder.GalleryTextView.setTextColor(mTextColor);
        holder.SwipeImageView.setImageResource(mwhiteIcon ? R.drawable.swipe_icon_beyaz : R.drawable.swipe_icon_siyah);
        if(holder.getAdapterPosition()==0){

            holder.RowLinearLayout.setVisibility(View.GONE);
            holder.TitleLinearLayout.setVisibility(View.VISIBLE);
            holder.TitleTextView.setVisibility(View.VISIBLE);
            holder.TitleTextView.setText(mTitle+" | Galeri");
            holder.SubTitleTextView.setVisibility(View.GONE);
            holder.SwipeImageView.setVisibility(View.GONE);

        }
        else if(holder.getAdapterPosition()==1){

            holder.RowLinearLayout.setVisibility(View.GONE);
            holder.TitleLinearLayout.setVisibility(View.VISIBLE);
            holder.TitleTextView.setText("");
            holder.TitleTextView.setVisibility(View.GONE);
            holder.SubTitleTextView.setVisibility(View.VISIBLE);
            holder.SwipeImageView.setVisibility(View.VISIBLE);

        }
        else {
            holder.RowLinearLayout.setVisibility(View.VISIBLE);
            holder.TitleLinearLayout.setVisibility(View.GONE);
            holder.SubTitleTextView.setVisibility(View.GONE);
            holder.SwipeImageView.setVisibility(View.GONE);

            // For example, position 2 loads mDataSet.get(0). The image loaded here is also the
            // click target wired in onCreateViewHolder.
            Picasso.with(mContext).load(mDataSet.get(position - 2).getImage()).into(holder.GalleryCircularImageView);

            holder.GalleryTextView.setText(mDataSet.get(position-2).getTitle());
        }




    }

    @Override
    public int getItemCount() {

      // A null list still yields the two header rows, so the title and swipe rows show with no
      // gallery rows.
      if (mDataSet != null) {
        return mDataSet.size()+2;

      } else  {
        return 2;
      }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView GalleryTextView;
        Button ShareButton;
        CircularImageView GalleryCircularImageView;
        LinearLayout RowLinearLayout;
        LinearLayout TitleLinearLayout;
        TextView TitleTextView;

        TextView SubTitleTextView;
        ImageView SwipeImageView;
        public ViewHolder(View itemView) {
            super(itemView);
            GalleryTextView = (TextView) itemView.findViewById(R.id.GalleryTextView);

            ShareButton = (Button) itemView.findViewById(R.id.ShareButton);

            GalleryCircularImageView = (CircularImageView) itemView.findViewById(R.id.GalleryCircularImageView);

            RowLinearLayout = (LinearLayout) itemView.findViewById(R.id.RowLinearLayout);
            TitleLinearLayout = (LinearLayout) itemView.findViewById(R.id.TitleLinearLayout);

            TitleTextView = (TextView) itemView.findViewById(R.id.TitleTextView);

            SubTitleTextView = (TextView) itemView.findViewById(R.id.SubTitleTextView);
            SwipeImageView= (ImageView) itemView.findViewById(R.id.SwipeImageView);
        }
    }
}
