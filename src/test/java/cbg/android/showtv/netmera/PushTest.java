package cbg.android.showtv.netmera;

import apphost.Device;

import cbg.android.showtv.activities.MainActivity;
import cbg.android.showtv.fragment.MainPageFragment;
import cbg.android.showtv.fragment.ProgramFragment;
import cbg.android.showtv.fragment.VideoDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static cbg.android.showtv.TestServer.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Push deep links, through the push receiver and through nmshowtv:// links.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void pushOpensItsTargetInTheRunningAppAndAnUnknownOneNothing() throws Exception {
        Device device = Device.start(true);
        device.openPush("nmshowtv://dizi/isik-sokagi");
        assertTrue(page(device) instanceof ProgramFragment);
        // The program page's id is read from static state on ProgramFragment, so it holds
        // whichever program was opened last.
        assertEquals("isik-sokagi", ProgramFragment.getProgramId());

        device.openPush("nmshowtv://video/142");
        assertTrue(device.texts().contains("<Işık Sokağı 2. Bölüm (02:22)>"));

        device.openPush("nmshowtv://canliyayin");
        assertTrue(device.texts().contains("ShowTV Canlı Yayın"));

        // An unknown push target changes nothing: the live-stream text from the push before is
        // still on screen.
        device.openPush("nmshowtv://bilinmeyen/5");
        assertTrue(device.texts().contains("ShowTV Canlı Yayın"));
    }

    @Test
    public void pushStartsTheAppThereWhenItIsNotRunning() throws Exception {
        Device device = Device.start(true);
        // Back on the start page finishes the only activity, so no app is on screen when the push
        // arrives.
        device.back();
        assertNull(device.activity());

        device.openPush("nmshowtv://video/107");
        assertTrue(device.activity() instanceof MainActivity);
        assertTrue(device.texts().contains("<Şahane Komşular 6. Bölüm - 2. Kısım (01:08)>"));
    }

    @Test
    public void nmshowtvLinksOpenTheAppOnTheirTarget() throws Exception {
        Device device = Device.start(true);
        device.openLink("nmshowtv://dizi/golge-vadisi");
        assertTrue(page(device) instanceof ProgramFragment);
        assertEquals("golge-vadisi", ProgramFragment.getProgramId());

        device.openLink("nmshowtv://canliyayin");
        assertTrue(page(device) instanceof VideoDetailFragment);
        assertTrue(device.texts().contains("ShowTV Canlı Yayın"));

        // An unknown link target falls back to the main page, whereas an unknown push keeps the
        // current screen.
        device.openLink("nmshowtv://xyz/1");
        assertTrue(page(device) instanceof MainPageFragment);
    }
}
