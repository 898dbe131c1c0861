/*
 * Taps one home headline of each kind and checks what it opens: a video opens VideoDetailFragment,
 * a news item ProgramNews with its newsID argument, a program description ProgramFragment with its
 * static program id and section URL, and two gallery headlines GalleryActivity with their type and
 * id extras. Between targets the test returns home by tapping Ana Sayfa, or with back from the
 * gallery activity.
 */
package cbg.android.showtv.adapter;

import apphost.Device;

import cbg.android.showtv.activities.GalleryActivity;
import cbg.android.showtv.fragment.ProgramFragment;
import cbg.android.showtv.fragment.ProgramNews;
import cbg.android.showtv.fragment.VideoDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static cbg.android.showtv.TestServer.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A tap on a headline opens its target by its tip.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Test
    public void eachHeadlineTipOpensItsTarget() throws Exception {
        Device device = Device.start(true);

        device.tap("Şahane Komşular 6. Bölüm - 1. Kısım");
        assertTrue(page(device) instanceof VideoDetailFragment);

        device.tap("Ana Sayfa");
        device.tap("Şahane Komşular yeni sezona hazırlanıyor");
        assertTrue(page(device) instanceof ProgramNews);
        assertEquals("501", page(device).getArguments().getString("newsID"));

        device.tap("Ana Sayfa");
        device.tap("Aynı apartmanda yaşayan dört ailenin komik ve dokunaklı hikâyesi.");
        assertTrue(page(device) instanceof ProgramFragment);
        // Program id and section URL are static on ProgramFragment, read after the page has
        // opened.
        assertEquals("sahane-komsular", ProgramFragment.getProgramId());
        assertTrue(ProgramFragment.getSectionUrl().endsWith("/program/dizi/"));

        device.tap("Ana Sayfa");
        // The gallery headlines sit lower on the home page, so a scroll comes before each tap.
        device.scroll();
        device.tap("Şahane Komşular Set Günlüğü");
        assertTrue(device.activity() instanceof GalleryActivity);
        // The picture gallery carries type "4" and id "301", the news gallery below type "9" and
        // id "401", all as string extras.
        assertEquals("4", device.activity().getIntent().getStringExtra("GalleryType"));
        assertEquals("301", device.activity().getIntent().getStringExtra("GalleryId"));

        device.back();
        device.scroll();
        device.tap("Haftanın Fotoğrafları");
        assertEquals("9", device.activity().getIntent().getStringExtra("GalleryType"));
        assertEquals("401", device.activity().getIntent().getStringExtra("GalleryId"));
    }
}
