/*
 * Shows a news item's embedded videos and galleries in a RecyclerView; each row is a large image
 * with a logo and optional spot text. getItemViewType maps each ListItem's type string ("video" or
 * "gallery") to a ProgramNewsEnum value. onCreateViewHolder turns that value back into an enum to
 * pick the holder class and wire its click handler, and onBindViewHolder switches on the same
 * string to load images and text. A video tap swaps a VideoDetailFragment into main_fragment, and
 * a gallery tap starts GalleryActivity.
 */
package cbg.android.showtv.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cbg.android.showtv.ProgramNewsEnum;
import cbg.android.showtv.R;
import cbg.android.showtv.activities.GalleryActivity;
import cbg.android.showtv.application.ShowtvApp;
import cbg.android.showtv.fragment.VideoDetailFragment;
import cbg.android.showtv.model.ListItem;

import com.squareup.picasso.Picasso;

import java.util.List;

public class InnerContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ListItem> innerList;
    private Context context;
    /**
     * Passed to VideoDetailFragment.toPageId when a video is opened.
     */
    private String newsId;

    public InnerContentAdapter(List<ListItem> _list, Context context, String newsId) {
        this.context = context;
        this.innerList = _list;
        this.newsId = newsId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // viewType is the value that getItemViewType returned for this row.
        ProgramNewsEnum newsEnum = ProgramNewsEnum.fromString(viewType);

        View v;

        // Only VIDEO and GALLERY are handled; for any other constant, holder stays null and null
        // is returned.
        switch (newsEnum) {
            case VIDEO:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.news_detail_video, viewGroup, false);
                final VideoHolder videoHolder = new VideoHolder(v);
                videoHolder.imgVideoContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time rather than captured at creation,
                        // because the holder is reused for other rows. NO_POSITION means the row
                        // is being removed or is not yet laid out, so the click is ignored.
                        int position = videoHolder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION){

                            VideoDetailFragment fragment = new VideoDetailFragment();
                            // The URL is ShowtvApp.videoDetailUrl with the item's object id
                            // appended directly; no separator is added here.
                            fragment.setVideoUrl(ShowtvApp.videoDetailUrl + innerList.get(position).getObjectId());
                            fragment.toPageId(newsId);
                            fragment.setFromPage("ProgramNews");

                            // Replaces the content of main_fragment with the video detail
                            // fragment, in a transaction of its own, as one commits once. The
                            // context must be a FragmentActivity, or this cast throws.
                            FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.main_fragment, fragment);
                            transaction.commit();
                        }
                    }
                });
                holder = videoHolder;
                break;
            case GALLERY:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.news_detail_video, viewGroup, false);
                final GalleryHolder galleryHolder = new GalleryHolder(v);
                galleryHolder.imgGalleryContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = galleryHolder.getAdapterPosition();

                        if (position != RecyclerView.NO_POSITION) {

                            Intent i = new Intent(context, GalleryActivity.class);
                            i.putExtra("GalleryId", innerList.get(position).getObjectId());
                            i.putExtra("GalleryType", "4");
                            context.startActivity(i);

                        }
                    }
                });
                holder = galleryHolder;
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        ListItem item = innerList.get(i);

        // This switches on the type string rather than on the holder class. The casts below hold
        // because getItemViewType chose the holder from the same string.
        switch (innerList.get(i).getType()) {

            case "video":
                VideoHolder videoHolder = (VideoHolder) viewHolder;

                // place_holder_16x9 shows until the remote image arrives. The logo comes from a
                // local drawable, also loaded through Picasso.
                Picasso.with(this.context).load(item.getImage()).placeholder(R.drawable.place_holder_16x9).into(videoHolder.imgVideoContent);
                Picasso.with(this.context).load(R.drawable.play_icon_beyaz).into(videoHolder.imgVideoLogo);

                // Spot text is set only when it is non-null and non-empty. Otherwise the text view
                // is emptied, as a recycled row may hold another item's text.
                if (item.getContentText() != null && !item.getContentText().equals("")) {
                    videoHolder.txtContentSpot.setText(item.getContentText());
                } else {
                    videoHolder.txtContentSpot.setText("");
                }

                break;
            case "gallery":

                GalleryHolder galleryHolder = (GalleryHolder) viewHolder;

                Picasso.with(this.context).load(item.getImage()).placeholder(R.drawable.place_holder_16x9).into(galleryHolder.imgGalleryContent);
                Picasso.with(this.context).load(R.drawable.galeri_beyaz).into(galleryHolder.imgGalleryLogo);

                if (item.getContentText() != null && !item.getContentText().equals("")) {
                    galleryHolder.txtContentSpot.setText(item.getContentText());
                }

                break;


        }

    }

    @Override
    public int getItemCount() {
        if (innerList != null) {
            return innerList.size();
        } else
            return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // This stays 0 for any type other than "video" or "gallery". For example, "video" gives
        // ProgramNewsEnum.VIDEO.getValue().
        int menuType = 0;

        switch (innerList.get(position).getType()) {

            case "video":
                menuType = ProgramNewsEnum.VIDEO.getValue();
                break;
            case "gallery":
                menuType = ProgramNewsEnum.GALLERY.getValue();
                break;
        }


        return menuType;
    }

    /**
     * Both holders look up the same three view ids, so the two kinds of row differ only in their
     * click action and logo drawable.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {

        ImageView imgVideoLogo;
        ImageView imgVideoContent;
        TextView txtContentSpot;

        public VideoHolder(View itemView) {
            super(itemView);

            imgVideoLogo = (ImageView) itemView.findViewById(R.id.img_newsDetailContentLogo);
            imgVideoContent = (ImageView) itemView.findViewById(R.id.img_newsDetailContent);
            txtContentSpot = (TextView) itemView.findViewById(R.id.txt_content_spot);
        }
    }

    public class GalleryHolder extends RecyclerView.ViewHolder {

        ImageView imgGalleryLogo;
        ImageView imgGalleryContent;
        TextView txtContentSpot;

        public GalleryHolder(View itemView) {
            super(itemView);

            imgGalleryLogo = (ImageView) itemView.findViewById(R.id.img_newsDetailContentLogo);
            imgGalleryContent = (ImageView) itemView.findViewById(R.id.img_newsDetailContent);
            txtContentSpot = (TextView) itemView.findViewById(R.id.txt_content_spot);
        }
    }

}
