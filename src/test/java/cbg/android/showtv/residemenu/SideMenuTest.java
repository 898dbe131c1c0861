/*
 * Opens rows of the side menu by tapping "Menü" and then a row by its text, and checks the page
 * each row shows. It also checks which row sends a browser intent out of the app instead of
 * opening a page, and how group rows unfold their sub-rows. The adapter keeps the selected row in
 * static state, so it is cleared before every test.
 */
package cbg.android.showtv.residemenu;

import android.content.Intent;

import apphost.Device;

import cbg.android.showtv.fragment.AllProgramsFragment;
import cbg.android.showtv.fragment.InfoFragment;
import cbg.android.showtv.fragment.MainPageFragment;
import cbg.android.showtv.fragment.ProgramFragment;
import cbg.android.showtv.fragment.TvScheduleFragment;
import cbg.android.showtv.fragment.VideoDetailFragment;
import cbg.android.showtv.fragment.VideoNewsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static cbg.android.showtv.TestServer.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The side menu and the contact page.
 */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    @Before
    public void startsWithNoMenuRowSelected() {
        // as in a new process: the selection is static
        ResideMenuAdapter.selectedRowText = "";
    }

    /**
     * Taps the menu button first so the rows are on screen; a row text that is not shown makes the
     * Device's tap throw.
     */
    private static void open(Device device, String row) {
        device.tap("Menü");
        device.tap(row);
    }

    @Test
    public void pageRowsOpenTheirPageAndCloseTheMenu() throws Exception {
        Device device = Device.start(true);
        open(device, "Yayın Akışı");
        assertTrue(page(device) instanceof TvScheduleFragment);
        // Once a page row is opened the menu is closed, so another row's text is no longer found
        // among the screen texts.
        assertFalse(device.texts().contains("Başvuru Formu"));
        open(device, "Canlı Yayın");
        assertTrue(page(device) instanceof VideoDetailFragment);
        assertTrue(device.texts().contains("ShowTV Canlı Yayın"));
        open(device, "Ana Sayfa");
        assertTrue(page(device) instanceof MainPageFragment);

        // The form row opens no page: its intent resolves outside the app, so the Device records
        // it in leftTheApp rather than starting it, and it is the first such intent in this test.
        open(device, "Başvuru Formu");
        Intent browser = device.leftTheApp.get(0);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.tvchannel.example/basvuru", browser.getDataString());
    }

    @Test
    public void contactPageShowsItsTitleAddressAndVersion() throws Exception {
        Device device = Device.start(true);
        open(device, "İletişim");
        assertTrue(page(device) instanceof InfoFragment);
        assertTrue(device.texts().containsAll(java.util.Arrays.asList("İletişim", "http://www.tvchannel.example/iletisim", "Sürüm 1.0")));
    }

    @Test
    public void subRowsUnfoldOneAtATimeAndOpenByTheirUrl() throws Exception {
        Device device = Device.start(true);
        // Opening a group row unfolds its sub-rows. Tapping another group folds the first, so the
        // series names disappear.
        open(device, "Diziler");
        assertTrue(device.texts().contains("Işık Sokağı"));
        device.tap("Programlar");
        assertFalse(device.texts().contains("Işık Sokağı"));
        device.tap("Lezzet Durağı");
        assertTrue(page(device) instanceof ProgramFragment);
        // The program opened from a sub-row keeps the section URL and id from its row's URL.
        assertTrue(ProgramFragment.getSectionUrl().endsWith("/program/program/"));
        assertEquals("lezzet-duragi", ProgramFragment.getProgramId());

        // Tap picks the first "Tümü" on screen. The "Programlar" text on the resulting page ties
        // it to the group unfolded last.
        open(device, "Tümü");
        assertTrue(page(device) instanceof AllProgramsFragment);
        assertTrue(device.texts().contains("Programlar"));

        // "Haberler" unfolds its own sub-rows, and "Özel Haberler" opens the video news page with
        // that list's items.
        open(device, "Haberler");
        device.tap("Özel Haberler");
        assertTrue(page(device) instanceof VideoNewsFragment);
        assertTrue(device.texts().contains("Özel haber: Işıklı köprüler"));
    }
}
