/*
 * Plays videos in the detail page and the live stream. Tests follow a multi-part episode as each
 * part ends, share and toggle full screen on a trailer opened from a program pager, check the live
 * page's schedule and when its stream is requested again, and check back from pages opened off the
 * live schedule. playerState reads the playback state of the current activity's player view.
 */
package cbg.android.showtv.fragment;

import android.content.Intent;
import android.view.View;

import apphost.Device;

import cbg.android.showtv.R;
import cbg.android.showtv.TestServer;
import cbg.android.showtv.activities.MainActivity;
import cbg.android.showtv.residemenu.ResideMenuAdapter;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static cbg.android.showtv.TestServer.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The video page and the live stream.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    private static int playerState(Device device) {
        return ((PlayerView) device.activity().findViewById(R.id.player_view)).getPlayer().getPlaybackState();
    }

    @Test
    public void videoPlaysWithItsPartsAndTheNextPartFollowsTheEnd() throws Exception {
        Device device = Device.start(true);
        // Opening the video must log a watch request for id 106 answered 204, and the player must
        // be ready.
        String log = TestServer.log(() -> device.tap("Şahane Komşular 6. Bölüm - 1. Kısım"), "m3u8");
        assertTrue(log.contains("GET /izle?video=106 204"));
        assertEquals(Player.STATE_READY, playerState(device));
        // Titles carry the duration as mm:ss; part 1 lasts 01:15, which is 75 seconds.
        assertTrue(device.texts().containsAll(java.util.Arrays.asList("<Şahane Komşular 6. Bölüm - 1. Kısım (01:15)>",
                "Şahane Komşular 6. Bölüm - 2. Kısım", "Şahane Komşular 6. Bölüm - 3. Kısım")));

        // Waiting part 1's 75 seconds must make part 2 the current, ready video.
        device.waitSeconds(75);
        assertTrue(device.texts().contains("<Şahane Komşular 6. Bölüm - 2. Kısım (01:08)>"));
        assertEquals(Player.STATE_READY, playerState(device));

        device.tap("Şahane Komşular 6. Bölüm - 3. Kısım");
        assertTrue(device.texts().contains("<Şahane Komşular 6. Bölüm - 3. Kısım (01:21)>"));
        // Part 3 lasts 01:21, 81 seconds; after 85 seconds, with no part after it, the player must
        // be in STATE_ENDED with part 3 still current.
        device.waitSeconds(85);
        assertEquals(Player.STATE_ENDED, playerState(device));
        assertTrue(device.texts().contains("<Şahane Komşular 6. Bölüm - 3. Kısım (01:21)>"));
    }

    @Test
    public void shareAndFullScreenAndBackToTheProgramPager() throws Exception {
        Device device = Device.start(true);
        device.tap("Aynı apartmanda yaşayan dört ailenin komik ve dokunaklı hikâyesi.");
        device.tap("FRAGMANLAR");
        device.tap("Şahane Komşular 7. Bölüm Fragmanı");

        device.tap("Paylaş");
        Intent share = device.leftTheApp.get(0);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the video's page link ending in its id 111.
        assertEquals("http://www.tvchannel.example/video/izle/111", share.getStringExtra(Intent.EXTRA_TEXT));

        // Tam Ekran toggles: the first tap hides the navigation bar and the title list, the second
        // shows the bar again.
        device.tap("Tam Ekran");
        assertEquals(View.GONE, MainActivity.NavigationBarRelativeLayout.getVisibility());
        assertFalse(device.texts().contains("Şahane Komşular 7. Bölüm Fragmanı"));
        device.tap("Tam Ekran");
        assertEquals(View.VISIBLE, MainActivity.NavigationBarRelativeLayout.getVisibility());

        device.back();
        assertTrue(page(device) instanceof ProgramPagerFragment);
        assertTrue(device.texts().contains("Şahane Komşular | Fragmanlar"));
    }

    @Test
    public void liveStreamPlaysWithTodaysScheduleAndRenewsItsTokenFiveMinutesEarly() throws Exception {
        ResideMenuAdapter.selectedRowText = "";
        Device device = Device.start(true);
        device.tap("Canlı Yayın");
        assertTrue(page(device) instanceof VideoDetailFragment);
        assertEquals(Player.STATE_READY, playerState(device));
        assertTrue(device.texts().contains("ShowTV Canlı Yayın"));
        // the program on air is near the top of the list after midnight, lower down later
        boolean onAirShown = device.texts().stream().anyMatch(text -> text.endsWith(" - CANLI"));
        device.scroll();
        assertTrue(onAirShown || device.texts().stream().anyMatch(text -> text.endsWith(" - CANLI")));

        // No /canli request may occur in the first 3600 - 300 - 60 = 3240 seconds, and one must
        // come in the next 60, so the renewal lands between 54 and 55 minutes, then the player
        // must still be ready.
        assertFalse(TestServer.log(() -> device.waitSeconds(3600 - 300 - 60), "").contains("/canli"));
        String log = TestServer.log(() -> device.waitSeconds(60), "canli.m3u8");
        assertTrue(log.contains("GET /canli 200"));
        assertEquals(Player.STATE_READY, playerState(device));
    }

    @Test
    public void backFromAProgramOrANewsVideoOfTheLiveScheduleReturnsToTheLiveStream() throws Exception {
        ResideMenuAdapter.selectedRowText = "";
        Device device = Device.start(true);
        device.tap("Canlı Yayın");
        device.scroll();
        // A program opened from the live schedule, and back, must return to the live page.
        device.tap("Şahane Komşular");
        device.back();
        assertTrue(device.texts().contains("ShowTV Canlı Yayın"));

        device.scroll();
        device.tap("Show Haber");
        device.tap("Limanda yoğun gün");
        device.back();
        // The last back, from the news list to the live page, must request /canli again and leave
        // the player ready.
        assertTrue(TestServer.log(device::back, "canli.m3u8").contains("GET /canli 200"));
        assertTrue(device.texts().contains("ShowTV Canlı Yayın"));
        assertEquals(Player.STATE_READY, playerState(device));
    }
}
