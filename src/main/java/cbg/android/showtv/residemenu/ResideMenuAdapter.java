/*
 * Builds each row of a slide-out navigation list: a category row with an arrow icon, and under it
 * a hidden list of sub-item rows built from that category's sub-menus. Tapping a row or a sub-item
 * either replaces the fragment in the main_fragment container, opens a web page, starts a
 * live-stream request, or expands or collapses the row's sub-list. The static selectedRowText is
 * shared by every row and every adapter instance: click handlers write it, and getView reads it to
 * highlight the matching row and to reopen the category holding the matching sub-item.
 * lastSubRowsLinearLayout tracks the last expanded sub-list, so opening another one collapses it.
 * Colors and the white or dark icon set come from static fields on MainActivity.
 */
package cbg.android.showtv.residemenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cbg.android.showtv.R;
import cbg.android.showtv.activities.MainActivity;
import cbg.android.showtv.application.ShowtvApp;
import cbg.android.showtv.fragment.AllProgramsFragment;
import cbg.android.showtv.fragment.InfoFragment;
import cbg.android.showtv.fragment.MainPageFragment;
import cbg.android.showtv.fragment.ProgramFragment;
import cbg.android.showtv.fragment.TvScheduleFragment;
import cbg.android.showtv.fragment.VideoDetailFragment;
import cbg.android.showtv.fragment.VideoNewsFragment;
import cbg.android.showtv.helper.Util;
import cbg.android.showtv.model.ListViewItem;
import cbg.android.showtv.model.LiveStreamModel;
import cbg.android.showtv.model.STProgram;
import cbg.android.showtv.request.TvUrlRequest;

import java.util.ArrayList;

/**
 * Every getView call inflates a new row, so ViewHolder only groups one row's child views for its
 * click handlers and for the view tag; it is never reused for another position.
 */
public class ResideMenuAdapter extends ArrayAdapter<ListViewItem> {

    /**
     * These three type values must stay within 0 to 2, because getViewTypeCount returns 3 and
     * ListView requires each item type to be below that count.
     */
    public static final int TYPE_MAIN_ITEM = 0;
    public static final int TYPE_MAIN_IMAGE_ITEM = 1;
    public static final int TYPE_MAIN_PROFILE = 2;
    public static View selectedView;
    /**
     * Static, so it outlives this adapter and is shared with any other instance. It is compared
     * against both sub-item program names and category row texts, so it can match in either place.
     */
    public static String selectedRowText = "";
    public static String keyword;
    public class ViewHolder {
        TextView text;
        ImageView img;
        LinearLayout RowLinearLayout;
        LinearLayout SubRowsLinearLayout;
        /**
         * Holds every sub-item title built for this row, so getView can recolor them all after the
         * loop.
         */
        public ArrayList<TextView> SubRowsLinearTextViews = new ArrayList<>();
    }
    private ArrayList<ListViewItem> objects;
    private Activity activity;
    private Context context;
    /**
     * Only one sub-list is meant to be open at a time, and this points to it; it is set both when
     * a rebuilt row starts expanded and when a tap expands a row.
     */
    private LinearLayout lastSubRowsLinearLayout;
    private boolean isTablet = false;
    /**
     * TextView.setTextSize with a single argument uses sp units, so rows get 24sp on tablets and
     * 14sp on other devices.
     */
    private int textSize;

    /**
     * The same list is passed to ArrayAdapter and kept here, so the item count and the
     * objects.get(position) lookups below read the same data.
     */
    public ResideMenuAdapter(Context context, int resource, ArrayList<ListViewItem> objects, Activity activityParameter) {
        super(context, resource, objects);
        this.context = context;
        isTablet = Util.isTablet(context);
        textSize = isTablet ? 24 : 14;
        this.activity = activityParameter;
        this.objects = objects;
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's type must be 0, 1 or 2 to match getViewTypeCount.
        return objects.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ListViewItem listViewItem = objects.get(position);
        int type = getItemViewType(position);


        // A fresh row is built on each call, so an expanded state set by a tap lasts only until
        // the list rebuilds that row; after a rebuild, expansion comes back only from
        // selectedRowText.
        final ViewHolder viewHolder = new ViewHolder();


        View view = LayoutInflater.from(context).inflate(R.layout.main_list_item, null);
        viewHolder.SubRowsLinearLayout = view.findViewById(R.id.SubRowsLinearLayout);
        viewHolder.RowLinearLayout = view.findViewById(R.id.RowLinearLayout);
        // The sub-list starts hidden; the loop below makes it visible only if one of its sub-items
        // is the current selection.
        viewHolder.SubRowsLinearLayout.setVisibility(View.GONE);
        viewHolder.text = view.findViewById(R.id.text);
        viewHolder.text.setTextSize(textSize);
        // Each sub-menu gets one inflated sub-item view, appended to the sub-list in order. A
        // category with no sub-menus ends up with an empty sub-list.
        for (final STProgram subMenu : objects.get(position).categoryMenu.getSubMenus()) {
            View subView = LayoutInflater.from(context).inflate(R.layout.residemenu_sub_item, null);
            final TextView titleText = subView.findViewById(R.id.tv_title);
            LinearLayout linLay = subView.findViewById(R.id.pnl_sub_item);
            // View.setPadding takes pixels, so tablets get 20px of vertical padding and other
            // devices get 10px.
            if (isTablet) {
                linLay.setPadding(0, 20, 0, 20);
            }
            else {
                linLay.setPadding(0, 10, 0, 10);
            }

            titleText.setTextSize(textSize);
            titleText.setText(subMenu.getProgramName());
            titleText.setTextColor(MainActivity.resideMenuSelectedTextColor);
            viewHolder.SubRowsLinearTextViews.add(titleText);

            // A row that holds the selected sub-item starts expanded, as the one open list, so the
            // selection stays visible when rows are rebuilt.
            if (selectedRowText.equals(subMenu.getProgramName())) {
                viewHolder.SubRowsLinearLayout.setVisibility(View.VISIBLE);
                lastSubRowsLinearLayout = viewHolder.SubRowsLinearLayout;
                subView.setBackgroundColor(MainActivity.resideMenuBackgroundColor);
            }
            // The lambda captures this sub-item's view, its title and the row's holder, so each
            // tap acts only on the row it was built for.
            subView.setOnClickListener(v -> {
                subView.setBackgroundColor(MainActivity.resideMenuBackgroundColor);
                selectedRowText = subMenu.getProgramName();
                if (MainActivity.slidingRootNav != null)
                    MainActivity.slidingRootNav.closeMenu();
                titleText.setTextColor(MainActivity.resideMenuSelectedTextColor);
                String url = subMenu.getUrl();
                // The URL is split on "/" and its segments pick the target. For example, "/a/b/c"
                // splits to ["", "a", "b", "c"], which has length 4, so "c" becomes the program
                // id. "/a/b" splits to ["", "a", "b"], which has length 3, so "b" names the list
                // page. Java's split drops trailing empty strings, so "/a/b/" also gives length 3.
                String[] urlArray = url.split("/");
                // A fourth URL segment is a program id; otherwise the third segment names a list page
                if (urlArray.length > 3) {
                    ProgramFragment programFragment = new ProgramFragment();
                    programFragment.setProgramId(urlArray[3]);
                    programFragment.setFromPage(null);
                    // The program type comes from the parent category id. Any id other than these
                    // three leaves the type unset on the fragment.
                    if (objects.get(position).categoryMenu.getId().equals("diziler")) {
                        programFragment.setType("dizi");
                    } else if (objects.get(position).categoryMenu.getId().equals("programlar")) {
                        programFragment.setType("program");
                    } else if (objects.get(position).categoryMenu.getId().equals("filmler")) {
                        programFragment.setType("film");
                    }
                    FragmentTransaction fragmentTransaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.main_fragment, programFragment);
                    fragmentTransaction.commit();
                } else {
                    // Two page names open the news fragment, with news type 0 or 1 and the
                    // sub-item name as the title. Any other third segment is passed on unchanged
                    // as the AllProgramsFragment type.
                    if (urlArray[2].equals("show-ana-haber")) {
                        if (MainActivity.slidingRootNav != null)
                            MainActivity.slidingRootNav.closeMenu();
                        VideoNewsFragment videoNewsFragment = new VideoNewsFragment();
                        videoNewsFragment.setNewsType(0);
                        videoNewsFragment.setFromPage(null);
                        videoNewsFragment.setPageTitle(subMenu.getProgramName());
                        FragmentTransaction fragmentTransaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.main_fragment, videoNewsFragment);
                        fragmentTransaction.commit();
                        // This highlights the parent category row, not the sub-item, which was
                        // already colored at the start of the handler.
                        viewHolder.RowLinearLayout.setBackgroundColor(MainActivity.resideMenuBackgroundColor);
                    } else if (urlArray[2].equals("show-ozel-haberler")) {
                        if (MainActivity.slidingRootNav != null)
                            MainActivity.slidingRootNav.closeMenu();
                        VideoNewsFragment videoNewsFragment = new VideoNewsFragment();
                        videoNewsFragment.setNewsType(1);
                        videoNewsFragment.setFromPage(null);
                        videoNewsFragment.setPageTitle(subMenu.getProgramName());
                        FragmentTransaction fragmentTransaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.main_fragment, videoNewsFragment);
                        fragmentTransaction.commit();
                        viewHolder.RowLinearLayout.setBackgroundColor(MainActivity.resideMenuBackgroundColor);
                    } else {
                        AllProgramsFragment allProgramsFragment = new AllProgramsFragment();
                        allProgramsFragment.setType(urlArray[2]);
                        FragmentTransaction fragmentTransaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.main_fragment, allProgramsFragment);
                        fragmentTransaction.commit();

                    }
                }
            });
            viewHolder.SubRowsLinearLayout.addView(subView);
        }
        viewHolder.text.setTextColor(MainActivity.resideMenuSelectedTextColor);

        // Category ids with a fixed destination are checked first. Any other id falls through to
        // the last branch, which only expands or collapses the sub-list.
        viewHolder.RowLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (objects.get(position).categoryMenu.getId().equals("anasayfa")) {
                    if (MainActivity.slidingRootNav != null)
                        MainActivity.slidingRootNav.closeMenu();
                    MainPageFragment mainPageFragment = new MainPageFragment();
                    FragmentTransaction fragmentTransaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.main_fragment, mainPageFragment);
                    fragmentTransaction.commit();
                    selectedRowText = listViewItem.getText();
                    // rebuilt rows take their highlight from the new selection alone
                    notifyDataSetChanged();
                    viewHolder.RowLinearLayout.setBackgroundColor(MainActivity.resideMenuBackgroundColor);
                }
                else if (objects.get(position).categoryMenu.getId().equals("yayinakisi")) {
                    if (MainActivity.slidingRootNav != null)
                        MainActivity.slidingRootNav.closeMenu();
                    TvScheduleFragment tvScheduleFragment = new TvScheduleFragment();
                    FragmentTransaction fragmentTransaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.main_fragment, tvScheduleFragment);
                    fragmentTransaction.commit();
                    selectedRowText = listViewItem.getText();
                    // rebuilt rows take their highlight from the new selection alone
                    notifyDataSetChanged();
                    viewHolder.RowLinearLayout.setBackgroundColor(MainActivity.resideMenuBackgroundColor);
                } else if (objects.get(position).categoryMenu.getId().equals("basvuruformu")) {
                    // The page opens in another app through ACTION_VIEW. This branch neither
                    // closes the menu nor changes selectedRowText.
                    Uri webpage = Uri.parse("http://www.tvchannel.example/basvuru");
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    activity.startActivity(intent);
                } else if (objects.get(position).categoryMenu.getId().equals("livestream")) {
                    if (MainActivity.slidingRootNav != null)
                        MainActivity.slidingRootNav.closeMenu();
                    ((MainActivity) activity).createProgressDialog();
                    // The progress dialog is shown before the request starts and is dismissed only
                    // in the response callback.
                    TvUrlRequest tvUrlRequest = new TvUrlRequest();
                    tvUrlRequest.setSendTVScheduleListener(new TvUrlRequest.SendTvUrlListener() {
                        @Override
                        public void sendResponse(LiveStreamModel liveStreamModel) {
                            ((MainActivity) activity).progressDialog.dismiss();
                            VideoDetailFragment videoDetailFragment = new VideoDetailFragment();
                            videoDetailFragment.setLiveStreamPage(true);
                            videoDetailFragment.setVideoUrl(liveStreamModel.getStreamUrl());
                            videoDetailFragment.setFromPage("");
                            FragmentTransaction fragmentTransaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.main_fragment, videoDetailFragment);
                            // commitAllowingStateLoss does not throw when the activity has already
                            // saved its state, whereas commit would throw IllegalStateException in
                            // that case.
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    });
                    // The listener is registered before the request is sent, so the callback is
                    // already in place when the response arrives.
                    tvUrlRequest.TvUrlRequest(ShowtvApp.tvURL, activity);
                } else if (objects.get(position).categoryMenu.getId().equals("iletisim")) {
                    if (MainActivity.slidingRootNav != null)
                        MainActivity.slidingRootNav.closeMenu();
                    InfoFragment infoFragment = new InfoFragment();
                    FragmentTransaction fragmentTransaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.main_fragment, infoFragment);
                    fragmentTransaction.commit();
                } else {
                    // When a row is expanded, its arrow turns to the down icon, and the previously
                    // open sub-list is hidden. That list's arrow is found through its parent
                    // view's imageView and reset to the back icon. Collapsing only hides this
                    // row's list and resets its arrow.
                    if (viewHolder.SubRowsLinearLayout.getVisibility() == View.GONE) {
                        viewHolder.SubRowsLinearLayout.setVisibility(View.VISIBLE);
                        viewHolder.img.setImageResource(MainActivity.iconWhite ? R.drawable.down_icon_beyaz : R.drawable.down_icon_siyah);
                        if (lastSubRowsLinearLayout != null && viewHolder.SubRowsLinearLayout != lastSubRowsLinearLayout) {
                            lastSubRowsLinearLayout.setVisibility(View.GONE);
                            ((ImageView) ((View) lastSubRowsLinearLayout.getParent()).findViewById(R.id.imageView)).setImageResource(MainActivity.iconWhite ? R.drawable.back_icon_beyaz : R.drawable.back_icon_siyah);
                        }
                        lastSubRowsLinearLayout = viewHolder.SubRowsLinearLayout;
                    } else {
                        viewHolder.img.setImageResource(MainActivity.iconWhite ? R.drawable.back_icon_beyaz : R.drawable.back_icon_siyah);
                        viewHolder.SubRowsLinearLayout.setVisibility(View.GONE);
                    }
                }
            }

        });
        // The category row itself is highlighted when its own text is the current selection, as
        // set by the fixed-destination branches above.
        if (selectedRowText.equals(listViewItem.getText())) {
            viewHolder.RowLinearLayout.setBackgroundColor(MainActivity.resideMenuBackgroundColor);
        }

        // img is assigned only here, after the row click listener is created. The listener reads
        // it only when the row is tapped, and by then getView has returned and img is set.
        viewHolder.img = view.findViewById(R.id.imageView);
        viewHolder.text = view.findViewById(R.id.text);

        // The holder is stored as the view's tag, even though getView ignores convertView and
        // never reads the tag back.
        view.setTag(viewHolder);

        viewHolder.text.setTextColor(MainActivity.resideMenuSelectedTextColor);


        // The arrow shows whether the sub-item loop reopened this row's sub-list: the down icon
        // when it is open, the back icon when it is closed.
        if (viewHolder.SubRowsLinearLayout.getVisibility() == View.VISIBLE)
            viewHolder.img.setImageResource(MainActivity.iconWhite ? R.drawable.down_icon_beyaz : R.drawable.down_icon_siyah);
        else
            viewHolder.img.setImageResource(MainActivity.iconWhite ? R.drawable.back_icon_beyaz : R.drawable.back_icon_siyah);
        for (TextView textView : viewHolder.SubRowsLinearTextViews)
            textView.setTextColor(MainActivity.resideMenuSelectedTextColor);

        viewHolder.text.setText(listViewItem.getText());
        viewHolder.text.setTextColor(MainActivity.resideMenuSelectedTextColor);

        return view;
    }

    private void openFragment(ListViewItem listViewItem, Fragment fragment) {
    }

}
