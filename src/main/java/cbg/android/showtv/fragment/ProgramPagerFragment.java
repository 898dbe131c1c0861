/*
 * Hosts a swipeable set of program-detail pages, one per key in the list passed to
 * setDetailFragmentKeyList, each about the program given to setProgram. onCreateView rebuilds the
 * pages with createFragments and hands them to a FragmentPagerAdapter that reads them straight
 * from detailFragmentList. It then opens the page stored by setCurrentItem. The key list, the
 * program and both page indexes are static, so they carry over to the next instance and must be
 * set before its view is created. Each page switch restyles the main activity's title bar, and a
 * back press swaps in ProgramFragment.
 */
package cbg.android.showtv.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cbg.android.showtv.R;
import cbg.android.showtv.activities.MainActivity;
import cbg.android.showtv.helper.Util;
import cbg.android.showtv.model.STProgram;

import java.util.ArrayList;

/**
 * Programların içindeki tüm bilgilerin görünmesi için gereken Fragment i tutan yapı.
 */
public class ProgramPagerFragment extends Fragment implements MainActivity.OnBackPressedListener  {

    /**
     * currentItem stays -1 until setCurrentItem runs. currentPage follows every page switch, and
     * being static it outlives this fragment.
     */
    public static int currentItem = -1, currentPage;
    private ViewPager viewPager;


    /**
     * Unlike the static keys, this list belongs to the instance. createFragments empties and
     * refills it on each view creation, and both the adapter and onPageSelected index into it by
     * page position.
     */
    private ArrayList<ProgramDetailPageBaseFragment> detailFragmentList = new ArrayList<>();
    private static ArrayList<String> detailFragmentKeyList;
    private static STProgram program;

    public ProgramPagerFragment() {

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_program_detail_pager, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        createFragments();

        // The event is sent only once a page index has been chosen with setCurrentItem.
        if(currentItem != -1)
            Util.sendGemiusEvent(getActivity(), "AkfqKOrkW4_uQd_vbRoaCOVyTO3RPEQVUxycIm.A1j7.h7");

        viewPager.setAdapter(new ProgramDetailPagerAdapter(getChildFragmentManager(),getActivity()));
        // ViewPager treats -1 as 0, so without setCurrentItem the first page opens. The
        // page-change listener is added after this line, so this initial selection does not
        // restyle the title bar.
        viewPager.setCurrentItem(currentItem);

        ((MainActivity) getActivity()).setOnBackPressedListener(ProgramPagerFragment.this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state){}
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}
            @Override
            public void onPageSelected(int position){

                currentPage = position;
                // The position is also the page's index in detailFragmentList, so each page
                // supplies its own logo, background colour and white-or-black icon choice.
                MainActivity.showtvLogoButtonImageView.setImageResource(detailFragmentList.get(position).showLogoResource);
                MainActivity.maincontainer.setBackgroundColor(detailFragmentList.get(position).backgroundColor);
                MainActivity.LiveTvNavButtonImageView.setImageResource(detailFragmentList.get(position).iconWhite?R.drawable.canli_logo_beyaz:R.drawable.canli_logo_siyah);
                MainActivity.titleBarLeftMenu.setImageResource(detailFragmentList.get(position).iconWhite? R.drawable.menu_beyaz:R.drawable.menu_siyah);

                Util.sendGemiusEvent(getActivity(), "AkfqKOrkW4_uQd_vbRoaCOVyTO3RPEQVUxycIm.A1j7.h7");
            }
        });

        return  rootView;
    }

    public void setDetailFragmentKeyList(ArrayList <String> arrayList){
        detailFragmentKeyList= arrayList;
    }

    public ArrayList <String> getDetailFragmentKeyList(){
        return detailFragmentKeyList;
    }

    public ArrayList<ProgramDetailPageBaseFragment> getDetailFragmentList(){
        return detailFragmentList;
    }

    public void setProgram(STProgram pro){
        program=pro;
    }

    /**
     * Sets both indexes to the same value. It must be called before the view is created to choose
     * the opening page.
     */
    public void setCurrentItem(int itemNumber){
        currentPage = itemNumber;
        currentItem = itemNumber;
    }

    public class ProgramDetailPagerAdapter extends FragmentPagerAdapter {

        Context context;

        public ProgramDetailPagerAdapter(FragmentManager fm,Context _context) {
            super(fm);
            context = _context;

        }

        @Override
        public Fragment getItem(int position) {
            // Page order and count follow detailFragmentList exactly as createFragments built it.
            return getDetailFragmentList().get(position);
        }

        @Override
        public int getCount() {
            return getDetailFragmentList().size();
        }

    }

    /**
     * Builds one page per key, in key order, anew on each view; a null key list leaves the pager
     * empty. Each page's index is its position in detailFragmentList.
     */
    public void createFragments(){
        detailFragmentList.clear();

        if(detailFragmentKeyList != null) {
            ProgramDetailPageBaseFragment fragment = null;
            for (String key : detailFragmentKeyList) {
                // each page gets its own arguments
                Bundle bundle = new Bundle();

                switch (key) {

                    case "OYUNCULAR":
                        fragment = new ActorsFragment();
                        bundle.putParcelable("actor_program",program);
                        fragment.setArguments(bundle);
                        break;

                    case "GALERİ":
                        fragment = new GalleryFragment();
                        bundle.putParcelable("gallery_program",program);
                        fragment.setArguments(bundle);
                        break;

                    // This page gets no arguments; it receives the program only through setProgram
                    // below, so it has one only when program is non-null.
                    case "KÜNYE":
                        fragment = new StoryAndTagFragment();
                        break;

                    // These four keys share one page type. The key itself goes into the arguments
                    // under video_type_key, so each page can tell which list it shows.
                    case "FRAGMANLAR":
                    case "BÖLÜMLER":
                    case "SAHNELER":
                    case "VİDEOLAR":
                        fragment = new VideoListFragment();
                        bundle.putParcelable("video_program",program);
                        bundle.putString("video_type_key",key);
                        fragment.setArguments(bundle);
                        break;

                }

                // Example: keys [OYUNCULAR, GALERİ, BÖLÜMLER] give indexes 0, 1 and 2, matching
                // the pager positions.
                fragment.index = detailFragmentList.size();
                if(program != null)
                    fragment.setProgram(program);
                detailFragmentList.add(fragment);
            }
        }
    }

    /**
     * Removes itself as the activity's back handler before switching screens, so a later back
     * press does not reach this fragment. Does nothing if the fragment is no longer attached.
     */
    @Override
    public void onIBackPressed() {

        if (getActivity() != null) {

            ((MainActivity) getActivity()).setOnBackPressedListener(null);

            ((MainActivity) getActivity()).changeFragment(new ProgramFragment());

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
