/*
 * Binds Manset items one per row into a RecyclerView, changing the row layout by position and
 * carrying a banner ad at position 3. onCreateViewHolder inflates one layout for all rows. The
 * inner MansetViewHolder caches the row's children, applies the text size chosen in the
 * constructor and installs a click listener. onBindViewHolder then sets widths, image, subtitle
 * and icon for each item. A click reads the item at the holder's current position, splits its URL
 * and calls openPerformEvent, which replaces the main fragment or starts GalleryActivity unless
 * the shared lock is set.
 */
package cbg.android.showtv.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cbg.android.showtv.R;
import cbg.android.showtv.activities.GalleryActivity;
import cbg.android.showtv.application.ShowtvApp;
import cbg.android.showtv.fragment.ProgramFragment;
import cbg.android.showtv.fragment.ProgramNews;
import cbg.android.showtv.fragment.VideoDetailFragment;
import cbg.android.showtv.helper.Util;
import cbg.android.showtv.model.Manset;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MansetRecyclerAdapter extends RecyclerView.Adapter<MansetRecyclerAdapter.MansetViewHolder> {

    private Context context;
    private Activity activity;
    public PublisherAdRequest adRequest;
    public PublisherAdView mAdView;
    private List<Manset> list;
    /**
     * Set by the ad listener; a rebind of position 3 shows the ad only once this is true.
     */
    private boolean adLoaded = false;
    /**
     * Makes openPerformEvent return early; program and video clicks set it, and only the gallery
     * case clears it.
     */
    private boolean lock = false;
    private boolean isTablet;
    /**
     * Title and subtitle size, 24 on tablets and 14 otherwise; setTextSize(float) treats it as sp.
     */
    private int textSize;

    public MansetRecyclerAdapter(Activity activity, Context context, List<Manset> list) {
        this.list = list;
        this.context = context;
        adRequest = new PublisherAdRequest.Builder().build();
        this.isTablet = Util.isTablet(context);
        textSize = isTablet ? 24 : 14;

        this.activity = activity;
    }

    @Override
    public MansetViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent but not attached, so the RecyclerView's layout params apply to
        // the row root.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_manset_row_item, viewGroup, false);
        return new MansetViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MansetViewHolder holder, int i) {
        Manset entity = list.get(i);

        // Every bind of position 3 requests a new ad and repoints mAdView at that holder's ad
        // view, so scrolling back to it loads again.
        if (i == 3) {
            mAdView = holder.mainAdView;
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adLoaded = true;
                    mAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    adLoaded = false;
                    mAdView.setVisibility(View.GONE);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mAdView.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        }
        // Visibility is reset on every bind because a holder that showed the ad at position 3 can
        // be recycled to another position.
        if (i == 3 && adLoaded) {
            holder.mainAdView.setVisibility(View.VISIBLE);
        } else {
            holder.mainAdView.setVisibility(View.GONE);
        }

        int rowIcon = getRowIconBytype(entity.getTipID());
        // Positions 0, 3, 6 and so on get a full-width image, and the others wrap their image
        // width. Both branches set every width and the ALIGN_BOTTOM rule, so a recycled holder
        // never keeps the previous row's layout.
        if (i % 3 == 0) {
            ((RelativeLayout.LayoutParams) holder.txtPanel.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, R.id.img_manset);
            holder.imgManset.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
            holder.txtMansetSubtitle.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
            holder.txtMansetTitle.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
            holder.txtPanel.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            holder.txtMansetTitle.setText(entity.getTitle());
            // This branch loads getImageIpad on tablets and phones alike.
            Picasso.with(context).load(isTablet ? entity.getImageIpad() : entity.getImageIpad()).placeholder(R.drawable.place_holder_16x9).into(holder.imgManset);
            // Only type "1" shows a subtitle; visibility is set in both cases because the holder
            // is reused.
            if (entity.getTipID().equals("1")) {
                holder.txtMansetSubtitle.setVisibility(View.VISIBLE);
                holder.txtMansetSubtitle.setText(entity.getSubTitle());
            } else
                holder.txtMansetSubtitle.setVisibility(View.GONE);

            if (rowIcon != -1) {
                holder.imgPlayButton.setVisibility(View.VISIBLE);
                holder.imgPlayButton.setImageResource(rowIcon);
            } else
                holder.imgPlayButton.setVisibility(View.GONE);
        } else {
            ((RelativeLayout.LayoutParams) holder.txtPanel.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, R.id.img_manset);
            holder.imgManset.getLayoutParams().width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            holder.txtMansetSubtitle.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
            holder.txtMansetTitle.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
            holder.txtPanel.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;


            holder.txtMansetTitle.setText(entity.getTitle());
            // Other rows use the tablet image on tablets and the square image on phones.
            Picasso.with(context).load(isTablet ? entity.getImageIpad() : entity.getImage1x1()).placeholder(R.drawable.place_holder_16x9).into(holder.imgManset);
            if (entity.getTipID().equals("1")) {
                holder.txtMansetSubtitle.setVisibility(View.VISIBLE);
                holder.txtMansetSubtitle.setText(entity.getSubTitle());
            } else
                holder.txtMansetSubtitle.setVisibility(View.GONE);
            if (rowIcon != -1) {
                holder.imgPlayButton.setVisibility(View.VISIBLE);
                holder.imgPlayButton.setImageResource(rowIcon);
            } else
                holder.imgPlayButton.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a type id to its overlay icon: "2" gives the hikaye icon, "3" the play icon, "4" or "9"
     * the gallery icon, and anything else -1, which hides the icon.
     */
    private int getRowIconBytype(String type) {
        if (type.equals("2"))
            return R.drawable.hikaye_kunye_beyaz;
        if (type.equals("3"))
            return R.drawable.play_icon_beyaz;
        if (type.equals("4") || type.equals("9"))
            return R.drawable.galeri_beyaz;
        return -1;
    }

    /**
     * Non-static, so it can read textSize, list and openPerformEvent from the adapter; text size
     * and click listener are set once per holder, not once per bind.
     */
    public class MansetViewHolder extends RecyclerView.ViewHolder {

        public TextView txtMansetTitle;
        public TextView txtMansetSubtitle;
        public ImageView imgManset;
        public RelativeLayout mainPanel;
        public PublisherAdView mainAdView;
        public ImageView imgPlayButton;
        public RelativeLayout txtPanel;

        public MansetViewHolder(View itemView) {
            super(itemView);
            txtMansetTitle = (TextView) itemView.findViewById(R.id.txt_mansetTitle);
            txtMansetSubtitle = (TextView) itemView.findViewById(R.id.txt_mansetSubTitle);
            imgManset = (ImageView) itemView.findViewById(R.id.img_manset);
            mainPanel = (RelativeLayout) itemView.findViewById(R.id.mainPanel);
            mainAdView = (PublisherAdView) itemView.findViewById(R.id.ad_view_main_adapter);
            imgPlayButton = (ImageView) itemView.findViewById(R.id.img_PlayButton);
            txtPanel = (RelativeLayout) itemView.findViewById(R.id.pnl_txt);

            txtMansetSubtitle.setTextSize(textSize);
            txtMansetTitle.setTextSize(textSize);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so the listener set at creation
                    // follows whichever item is bound now. URL index 3 is the content id and index
                    // 2 the program type; for example, "/a/b/c" gives "c" and "b".
                    Manset entity = list.get(getAdapterPosition());
                    openPerformEvent(entity.getTipID(), entity.getUrl().split("/")[3], entity.getUrl().split("/")[2]);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
        return list != null ? list.size() : 0;
    }

    /**
     * Program and video set lock and leave it set. News, type "2", puts the id under newsID for
     * ProgramNews without touching lock. Types "4" and "9" start GalleryActivity with GalleryId
     * and GalleryType, then clear lock. Other types do nothing.
     */
    private void openPerformEvent(String newsType, String contentID, String programType) {
        // The context must be a FragmentActivity; the cast and beginTransaction run before the
        // lock check, so they also happen for ignored clicks.
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (lock)
            return;
        switch (newsType) {
            case "1":/*Program*/
                lock = true;
                ProgramFragment programFragment = new ProgramFragment();
                programFragment.setType(programType);
                programFragment.setProgramId(contentID);
                programFragment.setFromPage(null);
                fragmentTransaction.replace(R.id.main_fragment, programFragment);
                fragmentTransaction.commit();
                break;
            case "2":/*Haber*/
                Bundle bundle = new Bundle();
                bundle.putString("newsID", contentID);
                ProgramNews news = new ProgramNews();
                news.setArguments(bundle);
                fragmentTransaction.replace(R.id.main_fragment, news);
                fragmentTransaction.commit();
                break;

            case "3":/*Video*/
                lock = true;
                VideoDetailFragment videoDetailFragment = new VideoDetailFragment();
                videoDetailFragment.setVideoUrl(ShowtvApp.videoDetailUrl + contentID);
                videoDetailFragment.setFromPage("");
                fragmentTransaction.replace(R.id.main_fragment, videoDetailFragment);
                fragmentTransaction.commit();
                break;
            case "9":
            case "4":/*Galeri*/
                lock = true;
                Intent Galleryintent = new Intent(context, GalleryActivity.class);
                Galleryintent.putExtra("GalleryId", contentID);
                Galleryintent.putExtra("GalleryType", newsType);
                context.startActivity(Galleryintent);
                lock = false;
                break;
            default:
                break;
        }

    }
}
