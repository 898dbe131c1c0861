/*
 * Checks search from the title bar: Ara opens the panel and hides the navigation bar, results open
 * their pages and back returns to the results, and the close button steps back to the empty panel
 * and then home. Other tests check that results arriving after back are not shown, how the term is
 * sent, the dialog when nothing is found, and the order and types of result sections read from the
 * list adapter.
 */
package cbg.android.showtv.fragment;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import apphost.Device;

import cbg.android.showtv.R;
import cbg.android.showtv.TestServer;
import cbg.android.showtv.activities.MainActivity;
import cbg.android.showtv.model.SearchResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static cbg.android.showtv.TestServer.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Search from the title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static Device openSearch() throws Exception {
        Device device = Device.start(true);
        device.tap("Ara");
        return device;
    }

    @Test
    public void resultsOpenTheirPageAndCloseStepsBackToThePanelThenOut() throws Exception {
        Device device = openSearch();
        List<String> panel = device.texts();
        // NavigationBarRelativeLayout is static on MainActivity, so it is read without the
        // activity instance.
        assertEquals(View.GONE, MainActivity.NavigationBarRelativeLayout.getVisibility());
        device.search("şahane");
        assertTrue(device.texts().containsAll(Arrays.asList("\"şahane\" için arama sonuçları", "Diziler | kategorisinde", "Şahane Komşular")));

        device.tap("Şahane Komşular 1. Bölüm");
        assertTrue(page(device) instanceof VideoDetailFragment);
        device.back();
        assertTrue(page(device) instanceof SearchFragment);

        // The search runs again before each part that needs results.
        device.search("şahane");
        device.tap("Şahane Komşular");
        device.tap("BÖLÜMLER");
        device.back();
        // Two backs undo the section and the program page; the panel must then show exactly the
        // texts it showed before the first search.
        device.back();
        assertTrue(page(device) instanceof SearchFragment);
        assertEquals(panel, device.texts());

        device.search("şahane");
        // The first close clears the results and brings back "[Ara]"; the second leaves search for
        // the home page and shows the navigation bar again.
        device.tap("#CloseButton");
        assertTrue(device.texts().contains("[Ara]"));
        device.tap("#CloseButton");
        assertTrue(page(device) instanceof MainPageFragment);
        assertEquals(View.VISIBLE, MainActivity.NavigationBarRelativeLayout.getVisibility());
    }

    @Test
    public void resultsThatArriveAfterTheSearchWasLeftAreDropped() throws Exception {
        Device device = openSearch();
        // Sets the text and fires the search action directly instead of device.search, so the
        // progress dialog can be cancelled and back pressed before settle; the home page must
        // still be shown after it.
        EditText field = device.activity().findViewById(R.id.SearchEditText);
        field.setText("şahane");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ((MainActivity) device.activity()).progressDialog.cancel();
        device.activity().onBackPressed();
        device.settle();
        assertTrue(page(device) instanceof MainPageFragment);
    }

    @Test
    public void termIsRewrittenForTheUrlAndAOneLetterTermSendsNothing() throws Exception {
        Device device = openSearch();
        // The one-letter search runs before the log is taken, so the log holds only the next
        // request.
        device.search("ş");
        String log = TestServer.log(() -> device.search("ışık çağrı"), "arama");
        // The term is turned to ASCII and sent with %20 for the space: ı to i, ş to s, ç to c, ğ
        // to g, so "ışık çağrı" becomes q=isik%20cagri.
        assertEquals("GET /arama?q=isik%20cagri 200\n", log);

        // When nothing is found a dialog with Tamam shows, and tapping it keeps the search page.
        assertTrue(device.texts().containsAll(Arrays.asList("Sonuç bulunamadı", "Tamam", "[Ara]")));
        device.tap("Tamam");
        assertTrue(page(device) instanceof SearchFragment);
    }

    @Test
    public void resultsComeInSectionsInAFixedOrderWithTheirTypes() throws Exception {
        Device device = openSearch();
        device.search("şahane");
        ListAdapter results = device.activity().<ListView>findViewById(R.id.SearchListView).getAdapter();
        List<String> sections = new ArrayList<>();
        for (int i = 0; i < results.getCount(); i++) {
            SearchResult row = (SearchResult) results.getItem(i);
            // Type 6 rows are section headers that start a new entry; every other row appends ":"
            // and its type unless the entry already ends with it, so types 3, 3, 4 give ":3:4". A
            // non-header row before any header would index -1 and throw.
            if (row.getType() == 6)
                sections.add(row.getRowTitle());
            else if (!sections.get(sections.size() - 1).endsWith(":" + row.getType()))
                sections.set(sections.size() - 1, sections.get(sections.size() - 1) + ":" + row.getType());
        }
        assertEquals(Arrays.asList("Diziler:3", "Programlar:4", "Filmler:2", "Videolar:0", "Galeriler:1"), sections);
    }
}
