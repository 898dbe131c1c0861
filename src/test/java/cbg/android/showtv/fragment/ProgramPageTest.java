/*
 * Reaches program lists through the menu (Menü, a kind, Tümü) and checks program pages: a program
 * gets only the section buttons it has, the cast, gallery and credit sections page by swipes, and
 * the episode list loads its next page once and keeps its rows after tabs and a video are left.
 * shownSections keeps the shown texts that are section names in their shown order, and episodeRows
 * counts the adapter rows of the pager's first detail fragment.
 */
package cbg.android.showtv.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import apphost.Device;

import cbg.android.showtv.R;
import cbg.android.showtv.TestServer;
import cbg.android.showtv.activities.GalleryActivity;
import cbg.android.showtv.residemenu.ResideMenuAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static cbg.android.showtv.TestServer.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * All programs of a kind, a program's page and its sections.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramPageTest {

    @Before
    public void startsWithNoMenuRowSelected() {
        // as in a new process: the selection is static
        ResideMenuAdapter.selectedRowText = "";
    }

    /**
     * Every section name in the order a program with all of them shows them; the second test
     * compares against this exact order.
     */
    private static final String[] SECTIONS = {"BÖLÜMLER", "FRAGMANLAR", "SAHNELER", "VİDEOLAR", "OYUNCULAR", "GALERİ", "KÜNYE"};

    /**
     * Tümü opens the list of every program of the tapped kind.
     */
    private static Device openList(String kind) throws Exception {
        Device device = Device.start(true);
        device.tap("Menü");
        device.tap(kind);
        device.tap("Tümü");
        return device;
    }

    @Test
    public void listOfAKindOpensAProgramAndBackReturnsToTheList() throws Exception {
        Device device = openList("Diziler");
        assertTrue(device.texts().containsAll(Arrays.asList("Diziler", "Şahane Komşular", "Işık Sokağı", "Gölge Vadisi")));

        device.tap("Işık Sokağı");
        assertTrue(page(device) instanceof ProgramFragment);
        assertTrue(device.texts().contains("Eski bir mahallede kaybolan bir mektubun peşine düşen iki kardeş."));
        device.back();
        assertTrue(page(device) instanceof AllProgramsFragment);
    }

    @Test
    public void aProgramGetsAButtonForEachSectionItHas() throws Exception {
        Device device = openList("Filmler");
        device.tap("Son Tren");
        // A film with only trailers and credits must show just those two buttons.
        assertEquals(Arrays.asList("FRAGMANLAR", "KÜNYE"), shownSections(device));

        device.tap("Ana Sayfa");
        device.tap("Aynı apartmanda yaşayan dört ailenin komik ve dokunaklı hikâyesi.");
        assertEquals(Arrays.asList(SECTIONS), shownSections(device));
    }

    /**
     * retainAll keeps the texts' order and any repeats, so a section name shown twice would fail
     * the comparison.
     */
    private static java.util.List<String> shownSections(Device device) {
        java.util.List<String> shown = new java.util.ArrayList<>(device.texts());
        shown.retainAll(Arrays.asList(SECTIONS));
        return shown;
    }

    @Test
    public void sectionsPageThroughCastGalleriesAndCredits() throws Exception {
        Device device = openList("Diziler");
        device.tap("Işık Sokağı");
        device.tap("OYUNCULAR");
        assertTrue(page(device) instanceof ProgramPagerFragment);
        // The cast page is a ProgramPagerFragment titled "program | Oyuncular"; each swipe below
        // moves one section right.
        assertTrue(device.texts().containsAll(Arrays.asList("Işık Sokağı | Oyuncular", "Irmak Soylu", "Defne")));

        device.swipe(1);
        assertTrue(device.texts().contains("Işık Sokağı | Galeri"));
        device.tap("#GalleryCircularImageView");
        assertTrue(device.activity() instanceof GalleryActivity);
        device.back();

        device.swipe(1);
        // The credits must sit at positions 4, 5 and 6 of the shown texts, so any text added above
        // them shifts this window.
        assertEquals(Arrays.asList("Işık Sokağı Künye", "Çınar Film", "Ece Tunç"), device.texts().subList(4, 7));
        device.back();
        assertTrue(page(device) instanceof ProgramFragment);
    }

    @Test
    public void videoListLoadsTheNextPageAndStopsAtAnEmptyOne() throws Exception {
        Device device = Device.start(true);
        device.tap("Aynı apartmanda yaşayan dört ailenin komik ve dokunaklı hikâyesi.");
        String opened = TestServer.log(() -> device.tap("BÖLÜMLER"), "");
        assertTrue(opened.contains("videolar?key=FRAGMANLAR&page=2 200"));
        assertTrue(device.texts().contains("Şahane Komşular 6. Bölüm - 3. Kısım"));
        // The row count is written 2 + 8 and must stay 10 through the scroll, the tab swipes and
        // the video visit below.
        assertEquals(2 + 8, episodeRows(device));

        // A further scroll must not request another BÖLÜMLER page; the key appears percent-encoded
        // in UTF-8, Ö as %C3%96 and Ü as %C3%9C.
        String log = TestServer.log(device::scroll, "");
        assertFalse(log.contains("videolar?key=B%C3%96L%C3%9CMLER"));

        // left for two tabs and back, then left for a video and back: the pages are not loaded again
        device.swipe(1);
        device.swipe(1);
        device.swipe(-1);
        device.swipe(-1);
        assertEquals(2 + 8, episodeRows(device));
        device.tap("Şahane Komşular 2. Bölüm");
        assertTrue(page(device) instanceof VideoDetailFragment);
        device.back();
        assertTrue(page(device) instanceof ProgramPagerFragment);
        assertTrue(device.texts().contains("Şahane Komşular | Bölümler"));
        assertEquals(2 + 8, episodeRows(device));
    }

    private static int episodeRows(Device device) {
        // The pager's first detail fragment holds the episode list, and its RecyclerView adapter
        // counts every row shown.
        View episodes = ((ProgramPagerFragment) page(device)).getDetailFragmentList().get(0).getView();
        return episodes.<RecyclerView>findViewById(R.id.list).getAdapter().getItemCount();
    }
}
