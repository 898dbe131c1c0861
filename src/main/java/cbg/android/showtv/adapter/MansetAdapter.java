/*
 * Binds a list of Manset items into an ArrayAdapter that packs them into alternating rows: even
 * rows show one item in a wide single section, and odd rows show the next two items side by side.
 * An odd row falls back to a single section when only one item is left. getCount and getView share
 * the index mapping position / 2 + position. The row at position 3 also carries a banner ad whose
 * load state lives in adapter fields. Clicking a section splits the item URL and passes its type
 * and ids to openPerformEvent, which replaces the main fragment or starts GalleryActivity.
 */
package cbg.android.showtv.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cbg.android.showtv.R;
import cbg.android.showtv.activities.GalleryActivity;
import cbg.android.showtv.application.ShowtvApp;
import cbg.android.showtv.fragment.ProgramFragment;
import cbg.android.showtv.fragment.VideoDetailFragment;
import cbg.android.showtv.helper.Util;
import cbg.android.showtv.model.Manset;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MansetAdapter extends ArrayAdapter<Manset> {

    /**
     * Built once in the constructor and reused for the ad load started when the view for row 3 is
     * inflated.
     */
    public PublisherAdRequest adRequest;
    /**
     * Points at the ad view that loadAd was called on; the listener toggles its visibility, and
     * getView compares each holder's ad view against it.
     */
    public PublisherAdView mAdView;
    /**
     * Set by the ad listener callbacks; getView reads it so a rebind of row 3 shows the ad only
     * after a successful load.
     */
    private boolean adLoaded = false;
    /**
     * Once a program or video click has replaced the fragment, this stays true and blocks further
     * navigation; only the gallery case clears it again.
     */
    private boolean lock = false;
    private Context mContext;
    /**
     * Item count taken once from the list in the constructor; getView uses it to decide whether an
     * odd row still has two items, and later list changes do not update it.
     */
    private int mansetCount;
    /**
     * Chooses getImageIpad over getImage for single sections.
     */
    private boolean isTablet;

    public MansetAdapter(Context context, int resource, List<Manset> list) {
        super(context, resource, list);
        this.mansetCount = list.size();
        this.mContext = context;
        this.isTablet = Util.isTablet(context);
        adRequest = new PublisherAdRequest.Builder().build();
    }

    // Every three items take two rows: one single-item row and one double-item row.
    @Override
    public int getCount() {
        // With 7 items, 7 / 3 * 2 = 4 plus 7 % 3 = 1 gives 5 rows. With 5 items, 2 + 2 gives 4
        // rows, and the last of those falls back to a single section in getView.
        return super.getCount() / 3 * 2 + super.getCount() % 3;
    }

    /**
     * Maps row p to list index p / 2 + p: row 0 gives item 0, row 1 items 1 and 2, row 2 item 3,
     * and row 3 items 4 and 5. Each branch sets the visibility of every section, subtitle and icon
     * it uses, because a recycled view may come from a row of the other shape.
     */
    @NonNull
    @Override
    public View getView(int position, View view, ViewGroup container) {

        ViewHolder holder;
        if (view == null) {
            // Inflated without a parent, so the row root's layout params are not resolved against
            // the list.
            view = LayoutInflater.from(getContext()).inflate(R.layout.row_manset, null);
            // The holder looks up every child once and is stored as the view tag, so recycled
            // views skip findViewById.
            holder = new ViewHolder(view);
            holder.MansetImageView = (ImageView) view.findViewById(R.id.MansetImageView);
            holder.MansetSubTitleTextView = (TextView) view.findViewById(R.id.MansetSubTitleTextView);
            holder.MansetTitleTextView = (TextView) view.findViewById(R.id.MansetTitleTextView);
            holder.PlayButtonImageView = (ImageView) view.findViewById(R.id.PlayButtonImageView);

            holder.MansetImageView1 = (ImageView) view.findViewById(R.id.MansetImageView1);
            holder.MansetSubTitleTextView1 = (TextView) view.findViewById(R.id.MansetSubTitleTextView1);
            holder.MansetTitleTextView1 = (TextView) view.findViewById(R.id.MansetTitleTextView1);
            holder.PlayButtonImageView1 = (ImageView) view.findViewById(R.id.PlayButtonImageView1);

            holder.MansetImageView2 = (ImageView) view.findViewById(R.id.MansetImageView2);
            holder.MansetSubTitleTextView2 = (TextView) view.findViewById(R.id.MansetSubTitleTextView2);
            holder.MansetTitleTextView2 = (TextView) view.findViewById(R.id.MansetTitleTextView2);
            holder.PlayButtonImageView2 = (ImageView) view.findViewById(R.id.PlayButtonImageView2);

            holder.DoubleSectionLinearLayout = (LinearLayout) view.findViewById(R.id.DoubleSectionLinearLayout);
            holder.SingleSectionRelativeLayout = (RelativeLayout) view.findViewById(R.id.SingleSectionRelativeLayout);

            holder.Section1ButtonRelativeLayout = (RelativeLayout) view.findViewById(R.id.Section1ButtonRelativeLayout);
            holder.Section2ButtonRelativeLayout = (RelativeLayout) view.findViewById(R.id.Section2ButtonRelativeLayout);
            holder.adView = (PublisherAdView) view.findViewById(R.id.ad_view_main_adapter);

            // The ad is requested only when the view for row 3 is inflated fresh; a recycled view
            // that lands on row 3 requests nothing and relies on mAdView.
            if (position == 3) {
                mAdView = holder.adView;
                holder.adView.loadAd(adRequest);
                // These callbacks run after getView returns and act on mAdView rather than on the
                // holder, so they affect whichever row currently contains that view.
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

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Recycled views carry the ad view too, so its visibility is reset on every bind. It is
        // shown only on row 3, only after onAdLoaded has fired, and only if it is the loaded one.
        if (position == 3 && adLoaded && holder.adView == mAdView) {
            holder.adView.setVisibility(View.VISIBLE);
        } else {
            holder.adView.setVisibility(View.GONE);
        }

        if (position % 2 == 0) {
            holder.SingleSectionRelativeLayout.setVisibility(View.VISIBLE);
            holder.DoubleSectionLinearLayout.setVisibility(View.GONE);

            // For even p, p / 2 + p equals 3p / 2; for example, row 4 shows item 6.
            final Manset manset = getItem(position / 2 + position);
            holder.MansetSubTitleTextView.setVisibility(View.VISIBLE);
            holder.MansetTitleTextView.setText(manset.getTitle());

            // Only type "1" shows a subtitle in a single section; every other type hides it.
            if (manset.getTipID().equals("1"))
                holder.MansetSubTitleTextView.setText(manset.getSubTitle());
            else
                holder.MansetSubTitleTextView.setVisibility(View.GONE);

            holder.PlayButtonImageView.setVisibility(View.VISIBLE);
            // A result of -1 means the type has no icon, so the icon view is hidden rather than
            // left showing a stale image from a recycled row.
            int rowIcon = getRowIconBytype(manset.getTipID());
            if (rowIcon != -1)
                holder.PlayButtonImageView.setImageResource(rowIcon);
            else
                holder.PlayButtonImageView.setVisibility(View.GONE);

            // Single sections use the wide image, with the tablet variant picked by isTablet.
            Picasso.with(getContext()).load(isTablet ? manset.getImageIpad() : manset.getImage()).placeholder(R.drawable.place_holder_16x9).into(holder.MansetImageView);

            holder.SingleSectionRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Splitting on "/" makes index 3 the content id and index 2 the program type,
                    // so "/a/b/c" yields "c" and "b"; a URL with fewer than four parts throws
                    // here.
                    openPerformEvent(manset.getTipID(), manset.getUrl().split("/")[3], manset.getUrl().split("/")[2]);
                }
            });
        } else {
            // The second item of the pair is at ceil(p / 2) + p. With 5 items, row 1 needs index 2
            // < 5 and gets a double row. Row 3 needs index 5 < 5, which fails, so it shows item 4
            // as a single section.
            if (Math.ceil(position / 2.0f) + position < mansetCount) {

                holder.Section1ButtonRelativeLayout.setVisibility(View.VISIBLE);
                holder.Section2ButtonRelativeLayout.setVisibility(View.VISIBLE);
                holder.MansetSubTitleTextView1.setVisibility(View.VISIBLE);

                // The first item of the pair is at p / 2 + p; for example, row 3 gives item 4.
                final Manset manset1 = getItem(position / 2 + position);

                holder.SingleSectionRelativeLayout.setVisibility(View.GONE);
                holder.DoubleSectionLinearLayout.setVisibility(View.VISIBLE);
                holder.MansetTitleTextView1.setText(manset1.getTitle());

                holder.PlayButtonImageView1.setVisibility(View.VISIBLE);
                int rowIcon = getRowIconBytype(manset1.getTipID());
                if (rowIcon != -1)
                    holder.PlayButtonImageView1.setImageResource(rowIcon);
                else
                    holder.PlayButtonImageView1.setVisibility(View.GONE);

                // The first slot hides its subtitle only when it repeats the title, whatever the
                // item's type.
                if (manset1.getTitle().equals(manset1.getSubTitle()))
                    holder.MansetSubTitleTextView1.setVisibility(View.GONE);
                else
                    holder.MansetSubTitleTextView1.setText(manset1.getSubTitle());

                // Double sections load the square image for both slots whatever isTablet is.
                Picasso.with(getContext()).load(manset1.getImage1x1()).placeholder(R.drawable.place_holder_16x9).into(holder.MansetImageView1);

                holder.Section1ButtonRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openPerformEvent(manset1.getTipID(), manset1.getUrl().split("/")[3], manset1.getUrl().split("/")[2]);
                    }
                });

                // The second item is the next index, which the check above keeps below
                // mansetCount.
                final Manset manset2 = getItem((position / 2 + position) + 1);
                holder.MansetSubTitleTextView2.setVisibility(View.VISIBLE);

                holder.PlayButtonImageView2.setVisibility(View.VISIBLE);
                int rowIcon1 = getRowIconBytype(manset2.getTipID());
                if (rowIcon1 != -1)
                    holder.PlayButtonImageView2.setImageResource(rowIcon1);
                else
                    holder.PlayButtonImageView2.setVisibility(View.GONE);

                // The second slot also hides an empty subtitle, a case the first slot does not
                // test.
                if (manset2.getSubTitle().equals(""))
                    holder.MansetSubTitleTextView2.setVisibility(View.GONE);
                else if (manset2.getTitle().equals(manset2.getSubTitle()))
                    holder.MansetSubTitleTextView2.setVisibility(View.GONE);
                else
                    holder.MansetSubTitleTextView2.setText(manset2.getSubTitle());

                holder.MansetTitleTextView2.setText(manset2.getTitle());

                Picasso.with(getContext()).load(manset2.getImage1x1()).placeholder(R.drawable.place_holder_16x9).into(holder.MansetImageView2);

                holder.Section2ButtonRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openPerformEvent(manset2.getTipID(), manset2.getUrl().split("/")[3], manset2.getUrl().split("/")[2]);
                    }
                });
            } else {
                // Fallback for an odd row with only one item left; it repeats the even-row
                // single-section binding for item p / 2 + p.
                holder.SingleSectionRelativeLayout.setVisibility(View.VISIBLE);
                holder.DoubleSectionLinearLayout.setVisibility(View.GONE);

                final Manset manset = getItem(position / 2 + position);
                holder.MansetSubTitleTextView.setVisibility(View.VISIBLE);
                holder.MansetTitleTextView.setText(manset.getTitle());

                if (manset.getTipID().equals("1"))
                    holder.MansetSubTitleTextView.setText(manset.getSubTitle());
                else
                    holder.MansetSubTitleTextView.setVisibility(View.GONE);

                holder.PlayButtonImageView.setVisibility(View.VISIBLE);
                int rowIcon = getRowIconBytype(manset.getTipID());
                if (rowIcon != -1)
                    holder.PlayButtonImageView.setImageResource(rowIcon);
                else
                    holder.PlayButtonImageView.setVisibility(View.GONE);

                Picasso.with(getContext()).load(isTablet ? manset.getImageIpad() : manset.getImage()).placeholder(R.drawable.place_holder_16x9).into(holder.MansetImageView);

                holder.SingleSectionRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openPerformEvent(manset.getTipID(), manset.getUrl().split("/")[3], manset.getUrl().split("/")[2]);
                    }
                });
            }
        }

        return view;
    }

    /**
     * Maps a type id to the icon drawn over the image: "3" gives the play icon, "4" the gallery
     * icon, and anything else -1 for none.
     */
    private int getRowIconBytype(String type) {
        if (type.equals("3"))
            return R.drawable.play_icon_beyaz;
        if (type.equals("4"))
            return R.drawable.galeri_beyaz;
        return -1;
    }

    /**
     * Navigates for a clicked item by its type, and the context must be a FragmentActivity for the
     * cast to succeed. Types "1" and "3" replace main_fragment and set lock, which nothing clears
     * afterwards, so later clicks in this adapter do nothing. Type "4" starts GalleryActivity with
     * the content id and clears lock at once. Type "2" and unknown types do nothing.
     */
    private void openPerformEvent(String newsType, String contentID, String programType) {

        FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (!lock) {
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

                case "3":/*Video*/
                    lock = true;
                    VideoDetailFragment videoDetailFragment = new VideoDetailFragment();
                    videoDetailFragment.setVideoUrl(ShowtvApp.videoDetailUrl + contentID);
                    fragmentTransaction.replace(R.id.main_fragment, videoDetailFragment);
                    fragmentTransaction.commit();
                    break;
                case "4":/*Galeri*/
                    lock = true;
                    Intent Galleryintent = new Intent(mContext, GalleryActivity.class);
                    Galleryintent.putExtra("GalleryId", contentID);
                    mContext.startActivity(Galleryintent);
                    lock = false;
                    break;
                case "2":
                default:
                    break;
            }
        }
    }

    /**
     * Holds a row's child views inside the view tag; getView assigns every field after
     * construction, and the constructor only passes the row to the base class.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView MansetImageView;
        public ImageView MansetImageView1;
        public ImageView MansetImageView2;

        public TextView MansetSubTitleTextView;
        public TextView MansetSubTitleTextView1;
        public TextView MansetSubTitleTextView2;

        public TextView MansetTitleTextView;
        public TextView MansetTitleTextView1;
        public TextView MansetTitleTextView2;

        public ImageView PlayButtonImageView;
        public ImageView PlayButtonImageView1;
        public ImageView PlayButtonImageView2;

        public LinearLayout DoubleSectionLinearLayout;
        public RelativeLayout SingleSectionRelativeLayout;
        public RelativeLayout Section1ButtonRelativeLayout;
        public RelativeLayout Section2ButtonRelativeLayout;
        public PublisherAdView adView;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
