/*
 * Binds search results to list rows and opens a destination when a row is tapped. A row is either
 * a category header (type 6) or a content row with an image, an optional title and a type icon.
 * getView reuses recycled rows through the ViewHolder kept in the row's tag, so it sets visibility
 * on each bind instead of trusting what the previous item left. Taps on types 0 and 2–4 replace
 * the main fragment container and push onto the back stack, type 1 starts GalleryActivity, and any
 * other type does nothing.
 */
package cbg.android.showtv.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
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
import cbg.android.showtv.activities.MainActivity;
import cbg.android.showtv.application.ShowtvApp;
import cbg.android.showtv.fragment.ProgramFragment;
import cbg.android.showtv.fragment.VideoDetailFragment;
import cbg.android.showtv.model.SearchResult;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

public class SearchListAdapter extends ArrayAdapter<SearchResult> {

    /**
     * Kept apart from getContext() because the click handler casts it to FragmentActivity for
     * fragment transactions and uses it to start the gallery activity.
     */
    private Context mContext;
    /**
     * Applied only to the section header text of type 6 rows.
     */
    private int mTextColor;

    /**
     * The resource id is handed to ArrayAdapter, but getView inflates row_search_list itself.
     */
    public SearchListAdapter(Context context, int resource, ArrayList<SearchResult> items, int pTextColor) {
        super(context, resource, items);
        mContext = context;
        mTextColor = pTextColor;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        // Views are looked up once per newly inflated row and cached in the holder; recycled rows
        // get the holder back from their tag.
        if(convertView==null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_search_list,null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.SectionContentRelativeLayout = convertView.findViewById(R.id.SectionContentRelativeLayout);
            viewHolder.sectionHeaderLinearLayout = convertView.findViewById(R.id.SectionHeaderLinearLayout);
            viewHolder.SearchListTextBackGroundLinearLayout = convertView.findViewById(R.id.SearchListTextBackGroundLinearLayout);
            viewHolder.SectionHeaderTextView = convertView.findViewById(R.id.SectionHeaderTextView);
            viewHolder.RowImageView = convertView.findViewById(R.id.RowImageView);
            viewHolder.RowTextView = convertView.findViewById(R.id.RowTextView);
            viewHolder.TypeIconImageView = convertView.findViewById(R.id.TypeIconImageView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        // When the item is null, nothing is rebound, so a recycled row keeps the previous item's
        // content and click listener.
        final SearchResult searchResult = getItem(position);

        if(searchResult!=null){

            // Type 6 is a category header: the content part is hidden and the header shows the row
            // title followed by a fixed suffix, in mTextColor.
            if(searchResult.getType()==6) {
                viewHolder.SectionContentRelativeLayout.setVisibility(View.GONE);
                viewHolder.sectionHeaderLinearLayout.setVisibility(View.VISIBLE);
                viewHolder.SectionHeaderTextView.setTextColor(mTextColor);
                viewHolder.SectionHeaderTextView.setText(searchResult.getRowTitle() + " | kategorisinde");

            } else{
                viewHolder.SectionContentRelativeLayout.setVisibility(View.VISIBLE);
                viewHolder.sectionHeaderLinearLayout.setVisibility(View.GONE);

                // Gallery results (type 1) hide the text background layout; every other content
                // type shows it.
                if(searchResult.getType()==1) viewHolder.SearchListTextBackGroundLinearLayout.setVisibility(View.GONE);
                else viewHolder.SearchListTextBackGroundLinearLayout.setVisibility(View.VISIBLE);

                // A null or empty title hides the text view, so a recycled row never shows an
                // earlier item's title.
                if(searchResult.getRowTitle()==null) viewHolder.RowTextView.setVisibility(View.GONE);
                else if(searchResult.getRowTitle().equals("")) viewHolder.RowTextView.setVisibility(View.GONE);
                else {
                    viewHolder.RowTextView.setText(searchResult.getRowTitle());
                    viewHolder.RowTextView.setVisibility(View.VISIBLE);
                }

                // Picasso loads the image asynchronously into the recycled ImageView, replacing
                // any request still pending for that view.
                Picasso.with(getContext()).load(searchResult.getRowImageUrl()).into(viewHolder.RowImageView);
            }

            // Made visible first because a recycled row may have it hidden; then only video (0)
            // and gallery (1) results keep an icon, each with its own drawable.
            viewHolder.TypeIconImageView.setVisibility(View.VISIBLE);

            if(searchResult.getType()==1) viewHolder.TypeIconImageView.setImageResource(R.drawable.galeri_beyaz_search);
            else if (searchResult.getType()==0) viewHolder.TypeIconImageView.setImageResource(R.drawable.play_icon_search);
            else viewHolder.TypeIconImageView.setVisibility(View.GONE);

            // A new listener is set on each bind, replacing the one from the row's previous item,
            // and it captures this item's searchResult.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Begun on every tap, though only cases 0 and 2–4 commit it.
                    FragmentTransaction fragmentTransaction = ((FragmentActivity)mContext).getSupportFragmentManager().beginTransaction();

                    switch (searchResult.getType()){
                        case 0:
                            VideoDetailFragment videoDetailFragment = new VideoDetailFragment();
                            // The detail URL is the base videoDetailUrl with the result id
                            // appended directly.
                            videoDetailFragment.setVideoUrl(ShowtvApp.videoDetailUrl + searchResult.getId());
                            videoDetailFragment.setFromPage("SearchFragment");
                            // The random suffix gives each back stack entry its own name; popping
                            // it brings the search page back.
                            fragmentTransaction.replace(R.id.main_fragment, videoDetailFragment).addToBackStack("videoDetailFragment" + new Random().nextInt());
                            fragmentTransaction.commit();
                            break;

                        case 1:
                            Intent galleryIntent = new Intent(mContext, GalleryActivity.class);
                            galleryIntent.putExtra("GalleryId", searchResult.getId());
                            mContext.startActivity(galleryIntent);
                            break;

                        // Cases 2, 3 and 4 differ only in the type string given to
                        // ProgramFragment: "film", "dizi" and "program".
                        case 2:
                            // The navigation bar is a static view on MainActivity, made visible
                            // again for program pages.
                            MainActivity.NavigationBarRelativeLayout.setVisibility(View.VISIBLE);
                            ProgramFragment filmFragment = new ProgramFragment();
                            filmFragment.setType("film");
                            filmFragment.setProgramId(searchResult.getId());
                            filmFragment.setFromPage("SearchFragment");
                            // The program page replaces the search on the back stack, so back
                            // brings the search page again.
                            fragmentTransaction.replace(R.id.main_fragment, filmFragment).addToBackStack("filmFragment" + new Random().nextInt());
                            fragmentTransaction.commit();
                            break;

                        case 3:
                            MainActivity.NavigationBarRelativeLayout.setVisibility(View.VISIBLE);
                            ProgramFragment diziFragment = new ProgramFragment();
                            diziFragment.setType("dizi");
                            diziFragment.setProgramId(searchResult.getId());
                            diziFragment.setFromPage("SearchFragment");
                            fragmentTransaction.replace(R.id.main_fragment, diziFragment).addToBackStack("diziFragment" + new Random().nextInt());
                            fragmentTransaction.commit();
                            break;

                        case 4:
                            MainActivity.NavigationBarRelativeLayout.setVisibility(View.VISIBLE);
                            ProgramFragment programFragment = new ProgramFragment();
                            programFragment.setType("program");
                            programFragment.setFromPage("SearchFragment");
                            programFragment.setProgramId(searchResult.getId());
                            fragmentTransaction.replace(R.id.main_fragment, programFragment).addToBackStack("programFragment" + new Random().nextInt());
                            fragmentTransaction.commit();
                            break;
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Extends RecyclerView.ViewHolder only to hold the row view; getView fills its fields.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout SearchListTextBackGroundLinearLayout;
        ImageView RowImageView;
        TextView RowTextView, SectionHeaderTextView;
        ImageView TypeIconImageView;
        LinearLayout sectionHeaderLinearLayout;
        RelativeLayout SectionContentRelativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
