/*
 * Drives the gallery screen through the app's home headlines: openHeadline starts the app, scrolls
 * until the wanted headline is among the shown texts and taps it, then counter reads the page
 * index label and pageView finds a view inside the first attached fragment of a given page class.
 * The tests check the picture gallery's counter, captions, the request each swipe sends and its
 * share panel, a gallery started with an id that does not load, and the news gallery's video, GIF
 * and image pages. Each test starts its own Device, so the tests share no screen state.
 */
package cbg.android.showtv.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import apphost.Device;

import cbg.android.showtv.R;
import cbg.android.showtv.TestServer;
import cbg.android.showtv.fragment.SeriesGalleryPages.GifFragment;
import cbg.android.showtv.fragment.SeriesGalleryPages.VideoFragment;
import cbg.android.showtv.page.GalleryPage;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.whygraphics.gifview.gif.GIFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The picture gallery and the news gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /**
     * Scrolls once, and a second time only when the title is still not among the shown texts, so a
     * headline lower than two scrolls is not reached before the tap.
     */
    private static Device openHeadline(String title) throws Exception {
        Device device = Device.start(true);
        device.scroll();
        if (!device.texts().contains(title))
            device.scroll();
        device.tap(title);
        return device;
    }

    /**
     * Reads the "n/total" text of the page index label, e.g. "2/5" after one swipe on a five-page
     * gallery.
     */
    private static String counter(Device device) {
        return ((TextView) device.activity().findViewById(R.id.PageIndexTextView)).getText().toString();
    }

    /**
     * Walks the support fragment manager's fragments in order and uses the first one that is an
     * instance of page; the view id comes from the wanted type: PlayerView picks the GIF player
     * view, ImageView the gallery image, and any other type the GIF gallery view.
     */
    private static <T> T pageView(Device device, Class<? extends Fragment> page, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) device.activity()).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment))
                return type.cast(fragment.getView().findViewById(type == PlayerView.class ? R.id.exo_gif_player_view
                        : type == ImageView.class ? R.id.GaleryImageView : R.id.gif_gallery_view));
        }
        // Reached when no attached fragment is of that class, failing the test with the class's
        // simple name.
        throw new AssertionError("no " + page.getSimpleName());
    }

    @Test
    public void picturesCountAndTrackEachPageSwipedTo() throws Exception {
        Device device = openHeadline("Şahane Komşular Set Günlüğü");
        assertEquals("1/5", counter(device));
        assertTrue(device.texts().contains("Set sabahı"));
        assertNotNull(pageView(device, GalleryPage.class, ImageView.class).getDrawable());

        // The swipe to the second picture must show in the server log as a request for picture
        // 301-2 answered 204, and the counter and caption must move with it.
        String log = TestServer.log(() -> device.swipe(1), "izle");
        assertEquals("2/5", counter(device));
        assertTrue(log.contains("GET /izle?resim=301-2 204"));
        assertTrue(device.texts().contains("Dekor hazır"));
    }

    @Test
    public void sharePanelSharesThePictureAndASwipeOrBackClosesItBeforeLeaving() throws Exception {
        Device device = openHeadline("Şahane Komşular Set Günlüğü");
        device.swipe(1);
        device.tap("Paylaş");
        device.tap("Facebook");
        device.tap("Twitter");
        device.tap("Google+");

        // The assertions read leftTheApp in tap order, so index 0 is the first share target
        // tapped, 1 the second and 2 the third.
        List<Intent> shares = device.leftTheApp;
        String link = "http://www.showtv.com.tr/galeri/foto/301/2";
        assertEquals(link, shares.get(0).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Apartman girişi için kurulan dekor.", shares.get(0).getStringExtra(Intent.EXTRA_SUBJECT));
        // The second target's text joins the caption, a space, a newline, a space and the link,
        // while the first gets the link alone as text and the caption as subject.
        assertEquals("Apartman girişi için kurulan dekor. \n " + link, shares.get(1).getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(shares.get(2).getStringExtra(Intent.EXTRA_TEXT).endsWith(link));

        // A swipe with the panel open closes it; then, with the panel reopened, one back closes
        // only the panel and a second back leaves the gallery for MainActivity.
        device.swipe(1);
        assertFalse(device.texts().contains("Facebook"));
        device.tap("Paylaş");
        device.back();
        assertTrue(device.activity() instanceof GalleryActivity);
        assertFalse(device.texts().contains("Facebook"));
        device.back();
        assertTrue(device.activity() instanceof MainActivity);
    }

    @Test
    public void aGalleryThatHasNotLoadedOpensNoSharePanel() throws Exception {
        Device device = Device.start(true);
        // Gallery id "0" is started directly on the gallery activity, and the share tap on that
        // unloaded gallery must not bring up the panel.
        device.activity().startActivity(new Intent(device.activity(), GalleryActivity.class).putExtra("GalleryId", "0"));
        device.settle();
        device.tap("Paylaş");
        assertFalse(device.texts().contains("Facebook"));
    }

    @Test
    public void newsGalleryShowsVideoGifAndImagePagesWithCaptions() throws Exception {
        Device device = openHeadline("Haftanın Fotoğrafları");
        assertEquals("1/5", counter(device));
        assertTrue(device.texts().contains("<Sahil yolu gece>"));
        // The video page's player must already be in STATE_READY and the GIF page's view must hold
        // a drawable, both checked while the counter still shows the first page.
        assertEquals(Player.STATE_READY, pageView(device, VideoFragment.class, PlayerView.class).getPlayer().getPlaybackState());
        assertNotNull(pageView(device, GifFragment.class, GIFView.class).getDrawable());

        // Two swipes reach page 3 of 5 and two more reach the last caption.
        device.swipe(1);
        device.swipe(1);
        assertEquals("3/5", counter(device));
        assertTrue(device.texts().contains("<Yeni tramvay>"));
        device.swipe(1);
        device.swipe(1);
        assertTrue(device.texts().contains("<Haftaya yeni fotoğraflar>"));

        // Kapat closes the gallery and returns to MainActivity.
        device.tap("Kapat");
        assertTrue(device.activity() instanceof MainActivity);
    }
}
