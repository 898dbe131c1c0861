/*
 * Shows a week of TV listings as a row of seven day buttons above a swipeable pager with one page
 * per day. onCreateView binds the day views with initViews, starts a TVScheduleRequest and, when
 * the response arrives, builds a TVSchedulePagerAdapter from the per-day lists and moves to
 * currentIndex. Day taps only move the pager; the page-change listener then calls setPageControl,
 * which stores the index and restyles the row, so pager and buttons stay in step. Today's index is
 * passed to setPageControl in onCreateView, so currentIndex names the page to open unless another
 * day is selected first.
 */
package cbg.android.showtv.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cbg.android.showtv.R;
import cbg.android.showtv.activities.MainActivity;
import cbg.android.showtv.application.ShowtvApp;
import cbg.android.showtv.helper.ChangeColor;
import cbg.android.showtv.helper.Util;
import cbg.android.showtv.model.TVSchedule;
import cbg.android.showtv.request.TVScheduleRequest;

import com.ToxicBakery.viewpager.transforms.RotateUpTransformer;

import java.util.ArrayList;
import java.util.Calendar;

public class TvScheduleFragment extends Fragment {

    /**
     * The four arrays are parallel: slot i of each holds a view of the same day, with slot 0 as
     * Monday by the mapping at the end of onCreateView. setPageControl walks them with one index,
     * so they must keep the same length.
     */
    RelativeLayout [] dayButtons =new RelativeLayout[7];
    ImageView [] daySelectIconImageViews = new ImageView[7];
    ImageView [] dayBackGroundImageViews = new ImageView[7];
    TextView [] dayTextViews = new TextView[7];

    LinearLayout BackGroundLinearLayout,TvScheduleBackGroundLinearLayout;
    /**
     * Index of the highlighted day; written only by setPageControl and read when the schedule
     * arrives to pick the starting page.
     */
    int currentIndex;

    ViewPager TvScheduleViewPager;

    public TvScheduleFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tvschedule, container,false);

        BackGroundLinearLayout = (LinearLayout) view.findViewById(R.id.BackGroundLinearLayout);
        TvScheduleBackGroundLinearLayout = (LinearLayout)  view.findViewById(R.id.TvScheduleBackGroundLinearLayout);
        // A background is picked at random through ChangeColor each time the view is created, so
        // it can differ between visits.
        BackGroundLinearLayout.setBackgroundResource(ChangeColor.getRandomBackground(getActivity()));

        ((MainActivity) getActivity()).setOnBackPressedListener(null);

        initViews(view);

        TvScheduleBackGroundLinearLayout.setBackgroundColor(ChangeColor.backgroundColor);
        TvScheduleViewPager = (ViewPager) view.findViewById(R.id.TvScheduleViewPager);

        TVScheduleRequest request = new TVScheduleRequest();
        ((MainActivity) getActivity()).createProgressDialog();
        request.setSendTVScheduleListener(new TVScheduleRequest.SendTVScheduleListener() {
            @Override
            public void sendResponse(ArrayList<ArrayList<TVSchedule>> array) {
                // The response can arrive after the fragment has left its activity; it is then
                // dropped.
                if (getActivity() == null)
                    return;
                ((MainActivity) getActivity()).progressDialog.dismiss();
                // One page per inner list of the response. The adapter is set only here, so until
                // the request answers the pager has no pages and day taps move nothing.
                TvScheduleViewPager.setAdapter(new TVSchedulePagerAdapter(getChildFragmentManager(), array));
                // currentIndex holds the last index given to setPageControl. ViewPager clamps the
                // item to its page count, so a response with fewer than seven lists still opens on
                // a valid page.
                TvScheduleViewPager.setCurrentItem(currentIndex,true);
            }
        });
        // The listener is attached before the request is sent, so the response always has a
        // callback to reach.
        request.TVScheduleRequest(ShowtvApp.yayi_akisi_url,getActivity());

        // Listeners go on the background images, not on dayButtons. A tap only moves the pager,
        // and the resulting page selection restyles the row. i is a final copy of k because the
        // anonymous listener can capture only final locals.
        for (int k = 0; k < dayBackGroundImageViews.length; k++){
            final int i = k;
            dayBackGroundImageViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TvScheduleViewPager.setCurrentItem(i,true);
                }
            });
        }

        TvScheduleViewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        setPageControl(position);
                        // Each page selection also reports an analytics event through Util.
                        Util.sendGemiusEvent(getActivity(),"GEMIUS_IDENTIFIER_PLACEHOLDER");
                    }

                    @Override
                    public void onPageScrolled(int position,float positionOffset, int positionOffsetPixels) {}

                    @Override
                    public void onPageScrollStateChanged(int state) {}
                });

        // With true, the pager draws its pages in reverse drawing order while the
        // RotateUpTransformer animates them.
        TvScheduleViewPager.setPageTransformer(true, new RotateUpTransformer());
        // Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, and the mapping below makes
        // Monday index 0. For example, Monday 2 gives 0, Saturday 7 gives 5 and Sunday 1 gives 6.
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        if(day-1 == 0) day = 6;
        else day = day-2;
        // Highlights today before the schedule loads, and sets currentIndex for the response
        // callback to use.
        setPageControl(day);

        return view;
    }

    /**
     * Exactly one day ends up highlighted: its select icon shown, the selected background drawable
     * and white text. Every other day is reset. An index outside 0..6 clears all highlights but is
     * still stored in currentIndex.
     */
    private void setPageControl(int index) {
        // Stored before restyling, because the schedule response reads it to choose the page that
        // matches the highlighted day.
        currentIndex = index;
        for (int x = 0; x < daySelectIconImageViews.length; x++){
            if (index == x) {
                daySelectIconImageViews[x].setVisibility(View.VISIBLE);
                dayBackGroundImageViews[x].setImageResource(R.drawable.yayin_akis_gun_icon_siyah);
                dayTextViews[x].setTextColor(Color.WHITE);
            }else{
                daySelectIconImageViews[x].setVisibility(View.INVISIBLE);
                dayBackGroundImageViews[x].setImageResource(R.drawable.yayin_akis_gun_icon_beyaz);
                dayTextViews[x].setTextColor(Color.BLACK);
            }
        }
    }

    /**
     * Builds every day's fragment up front in the constructor and hands each its list directly;
     * getItem returns those same instances. The fragment array and getCount both come from the
     * same response, so positions 0 to size-1 always have a fragment.
     */
    class TVSchedulePagerAdapter extends FragmentPagerAdapter {

        TVScheduleItemFragment[] fragments;
        ArrayList<ArrayList<TVSchedule>> tvScheduleList = new ArrayList<ArrayList<TVSchedule>>();

        public TVSchedulePagerAdapter(FragmentManager fm, ArrayList<ArrayList<TVSchedule>> array) {
            super(fm);
            tvScheduleList = array;
            // An empty response gives an empty array and zero pages.
            fragments = new TVScheduleItemFragment[array.size()];

            for (int i = 0; i < array.size(); i++){
                fragments[i] = new TVScheduleItemFragment();
                fragments[i].tvSchedules = array.get(i);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return tvScheduleList.size();
        }
    }

    /**
     * Must run before the click loop and the setPageControl call in onCreateView, which
     * dereference these slots. View ids numbered 1 to 7 fill slots 0 to 6.
     */
    private void initViews(View view) {
        dayButtons[0] = (RelativeLayout)view.findViewById(R.id.DayButtonRelativeLayout1);
        dayButtons[1] = (RelativeLayout)view.findViewById(R.id.DayButtonRelativeLayout2);
        dayButtons[2] = (RelativeLayout)view.findViewById(R.id.DayButtonRelativeLayout3);
        dayButtons[3] = (RelativeLayout)view.findViewById(R.id.DayButtonRelativeLayout4);
        dayButtons[4] = (RelativeLayout)view.findViewById(R.id.DayButtonRelativeLayout5);
        dayButtons[5] = (RelativeLayout)view.findViewById(R.id.DayButtonRelativeLayout6);
        dayButtons[6] = (RelativeLayout)view.findViewById(R.id.DayButtonRelativeLayout7);
        daySelectIconImageViews[0] = (ImageView)view.findViewById(R.id.DaySelectIconImageView1);
        daySelectIconImageViews[1] = (ImageView)view.findViewById(R.id.DaySelectIconImageView2);
        daySelectIconImageViews[2] = (ImageView)view.findViewById(R.id.DaySelectIconImageView3);
        daySelectIconImageViews[3] = (ImageView)view.findViewById(R.id.DaySelectIconImageView4);
        daySelectIconImageViews[4] = (ImageView)view.findViewById(R.id.DaySelectIconImageView5);
        daySelectIconImageViews[5] = (ImageView)view.findViewById(R.id.DaySelectIconImageView6);
        daySelectIconImageViews[6] = (ImageView)view.findViewById(R.id.DaySelectIconImageView7);
        dayBackGroundImageViews[0] = (ImageView)view.findViewById(R.id.DayBackGroundImageView1);
        dayBackGroundImageViews[1] = (ImageView)view.findViewById(R.id.DayBackGroundImageView2);
        dayBackGroundImageViews[2] = (ImageView)view.findViewById(R.id.DayBackGroundImageView3);
        dayBackGroundImageViews[3] = (ImageView)view.findViewById(R.id.DayBackGroundImageView4);
        dayBackGroundImageViews[4] = (ImageView)view.findViewById(R.id.DayBackGroundImageView5);
        dayBackGroundImageViews[5] = (ImageView)view.findViewById(R.id.DayBackGroundImageView6);
        dayBackGroundImageViews[6] = (ImageView)view.findViewById(R.id.DayBackGroundImageView7);
        dayTextViews[0] = (TextView)view.findViewById(R.id.DayTextView1);
        dayTextViews[1] = (TextView)view.findViewById(R.id.DayTextView2);
        dayTextViews[2] = (TextView)view.findViewById(R.id.DayTextView3);
        dayTextViews[3] = (TextView)view.findViewById(R.id.DayTextView4);
        dayTextViews[4] = (TextView)view.findViewById(R.id.DayTextView5);
        dayTextViews[5] = (TextView)view.findViewById(R.id.DayTextView6);
        dayTextViews[6] = (TextView)view.findViewById(R.id.DayTextView7);
    }
}
