/*
 * Opens the news list through the menu and checks its paging: 2 + 6 rows first, 2 + 8 after a
 * scroll brings the next page, and a third scroll logs no video-haberler request once the list has
 * ended. A tap on an item opens VideoDetailFragment and back returns to the list.
 */
package cbg.android.showtv.fragment;

import android.support.v7.widget.RecyclerView;

import apphost.Device;

import cbg.android.showtv.R;
import cbg.android.showtv.TestServer;
import cbg.android.showtv.residemenu.ResideMenuAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static cbg.android.showtv.TestServer.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The video news list, its pages and its videos.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoNewsTest {

    @Test
    public void newsListPagesToItsEndAndOpensAVideo() throws Exception {
        // Clears the static menu selection so the menu starts with no row selected, as in a fresh
        // process.
        ResideMenuAdapter.selectedRowText = "";
        Device device = Device.start(true);
        device.tap("Menü");
        device.tap("Haberler");
        device.tap("Show Haber");
        RecyclerView list = device.activity().findViewById(R.id.VideoNewsRecyclerView);
        assertEquals(2 + 6, list.getAdapter().getItemCount());

        device.scroll();
        assertEquals(2 + 8, list.getAdapter().getItemCount());
        device.scroll();
        // After two scrolls the list must be at its end, and the log around a third scroll must
        // hold no video-haberler request.
        assertFalse(TestServer.log(device::scroll, "").contains("video-haberler"));

        device.tap("Kent meydanında bahar şenliği");
        assertTrue(page(device) instanceof VideoDetailFragment);
        device.back();
        assertTrue(page(device) instanceof VideoNewsFragment);
    }
}
