/*
 * Opens the schedule from the menu after clearing the static menu selection, and checks that the
 * pager and the day select icons agree: on today at start, after a day button tap and after a
 * swipe. shownDay joins the pager's current item and the indexes of visible select icons, so a
 * mismatch or two visible icons show in the string. Other tests open a program or the news list
 * from entries and back, and check that a schedule left before it arrives leaves the home page
 * shown.
 */
package cbg.android.showtv.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import apphost.Device;

import cbg.android.showtv.R;
import cbg.android.showtv.activities.MainActivity;
import cbg.android.showtv.residemenu.ResideMenuAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static cbg.android.showtv.TestServer.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The week's schedule, Monday first, opening on today.
 */
@RunWith(RobolectricTestRunner.class)
public class TvScheduleTest {

    private static final int[] SELECT_ICONS = {R.id.DaySelectIconImageView1, R.id.DaySelectIconImageView2,
            R.id.DaySelectIconImageView3, R.id.DaySelectIconImageView4, R.id.DaySelectIconImageView5,
            R.id.DaySelectIconImageView6, R.id.DaySelectIconImageView7};

    private static Device openSchedule() throws Exception {
        ResideMenuAdapter.selectedRowText = "";
        Device device = Device.start(true);
        device.tap("Menü");
        device.tap("Yayın Akışı");
        return device;
    }

    /**
     * The pager's page and the one day whose select icon shows.
     */
    private static String shownDay(Device device) {
        // Collects the index of every visible icon; "" means none is visible and "03" means two
        // are.
        String selected = "";
        for (int i = 0; i < 7; i++) {
            if (device.activity().findViewById(SELECT_ICONS[i]).getVisibility() == View.VISIBLE)
                selected += i;
        }
        // E.g. the pager on page 2 with only the third icon visible gives "2/2".
        return ((ViewPager) device.activity().findViewById(R.id.TvScheduleViewPager)).getCurrentItem() + "/" + selected;
    }

    @Test
    public void opensOnTodayAndDayButtonsAndSwipesMoveBoth() throws Exception {
        Device device = openSchedule();
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7; with Monday first, Monday (2) maps to
        // 0, Saturday (7) to 5 and Sunday to 6.
        int today = day == Calendar.SUNDAY ? 6 : day - 2;
        assertEquals(today + "/" + today, shownDay(device));
        ViewPager pager = device.activity().findViewById(R.id.TvScheduleViewPager);
        // Reads today's page from the adapter's fragments array; exactly one of its entries must
        // be in state CANLI.
        TVScheduleItemFragment shown = ((TvScheduleFragment.TVSchedulePagerAdapter) pager.getAdapter()).fragments[today];
        assertEquals(1, shown.tvSchedules.stream().filter(entry -> entry.getState().equals("CANLI")).count());

        // Day button 1 selects Monday, page 0, and the swipe then moves both pager and icon to
        // page 1.
        device.tap("#DayBackGroundImageView1");
        assertEquals("0/0", shownDay(device));
        device.swipe(1);
        assertEquals("1/1", shownDay(device));
    }

    @Test
    public void entriesOpenTheirProgramOrTheNewsListAndBackReturns() throws Exception {
        Device device = openSchedule();
        device.tap("Gölge Vadisi");
        assertTrue(page(device) instanceof ProgramFragment);
        assertEquals("golge-vadisi", ProgramFragment.getProgramId());
        assertTrue(ProgramFragment.getSectionUrl().endsWith("/program/dizi/"));
        device.back();
        assertTrue(page(device) instanceof TvScheduleFragment);

        // The news entry is lower in the list, so a scroll comes before its tap.
        device.scroll();
        device.tap("Show Haber");
        assertTrue(page(device) instanceof VideoNewsFragment);
        assertTrue(device.texts().contains("Limanda yoğun gün"));
        device.back();
        assertTrue(page(device) instanceof TvScheduleFragment);
    }

    @Test
    public void aScheduleLeftBeforeItArrivesIsDropped() throws Exception {
        Device device = Device.start(true);
        MainActivity activity = (MainActivity) device.activity();
        // Shows the schedule, cancels its progress dialog and taps the logo to go home, all before
        // settle; executePendingTransactions makes each fragment change take effect at once, and
        // the home page must still be shown afterwards.
        activity.changeFragment(new TvScheduleFragment());
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.progressDialog.cancel();
        activity.findViewById(R.id.showtvLogoButtonImageView).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        device.settle();
        assertTrue(page(device) instanceof MainPageFragment);
    }
}
