/*
 * Opens a news article from the home screen and checks its blocks: title, summary and text are
 * shown, and taps on its embedded gallery, link and video lead to GalleryActivity, a browser VIEW
 * intent and VideoDetailFragment. doubleTap finds a video's picture through the view holding its
 * title and clicks it twice, and the last test reads the bold StyleSpans of one paragraph as
 * start-end offsets.
 */
package cbg.android.showtv.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import apphost.Device;

import cbg.android.showtv.R;
import cbg.android.showtv.activities.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static cbg.android.showtv.TestServer.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A news article with every block type.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramNewsTest {

    @Test
    public void articleShowsItsBlocksAndTheirTapsOpenTheirTargets() throws Exception {
        Device device = Device.start(true);
        device.tap("Şahane Komşular yeni sezona hazırlanıyor");
        assertTrue(device.texts().containsAll(java.util.Arrays.asList("Şahane Komşular yeni sezona hazırlanıyor",
                "Sevilen dizinin ekibi yeni bölümler için sete döndü.", "<Çekimler  İstanbul 'da sürüyor.>")));

        // Each block lies further down, so a scroll comes before each of these taps.
        device.scroll();
        device.tap("Işık Sokağı Kamera Arkası");
        assertTrue(device.activity() instanceof GalleryActivity);
        assertEquals("302", device.activity().getIntent().getStringExtra("GalleryId"));
        device.back();

        device.scroll();
        device.tap("Dizinin sayfası");
        // The link block leaves the app; its intent is the first one recorded in leftTheApp.
        Intent browser = device.leftTheApp.get(0);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.com/dizi/sahane-komsular", browser.getDataString());

        device.tap("Şahane Komşular 7. Bölüm Fragmanı");
        assertTrue(page(device) instanceof VideoDetailFragment);
        // Back from the video must return to the article, not to the home page.
        device.back();
        assertTrue(page(device) instanceof ProgramNews);
    }

    @Test
    public void aDoubleTapOnAVideoOfTheArticleOrOfItsListOpensIt() throws Exception {
        Device device = Device.start(true);
        device.tap("Şahane Komşular yeni sezona hazırlanıyor");
        device.scroll();
        // The same helper is used for a video inside the article and, after two more scrolls, for
        // a video in the list below it.
        doubleTap(device, "Şahane Komşular 1. Bölüm");
        assertTrue(page(device) instanceof VideoDetailFragment);
        device.back();

        device.scroll();
        device.scroll();
        doubleTap(device, "Şahane Komşular 7. Bölüm Fragmanı");
        assertTrue(page(device) instanceof VideoDetailFragment);
    }

    /**
     * Takes the first view whose text matches, looks up the picture among its parent's children
     * and clicks it twice as the double tap; settle follows so the page change is in place before
     * the caller checks it.
     */
    private static void doubleTap(Device device, String videoTitle) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the title, ignoring case, so a longer
        // title holding it also matches and only the first match is used.
        device.activity().getWindow().getDecorView().findViewsWithText(found, videoTitle, View.FIND_VIEWS_WITH_TEXT);
        View picture = ((View) found.get(0).getParent()).findViewById(R.id.img_newsDetailContent);
        picture.performClick();
        picture.performClick();
        device.settle();
    }

    @Test
    public void specialPhrasesOfATextAreBold() throws Exception {
        Device device = Device.start(true);
        device.tap("Şahane Komşular yeni sezona hazırlanıyor");
        String text = "Yapımcı Selin Aktaş, yeni sezonda apartmana yeni bir aile taşınacağını söyledi.";
        ArrayList<View> found = new ArrayList<>();
        device.activity().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        Spanned shown = (Spanned) ((TextView) found.get(0)).getText();

        ArrayList<String> bold = new ArrayList<>();
        // Every span must be bold; its offsets are collected as "start-end" in the order getSpans
        // returns them.
        for (StyleSpan span : shown.getSpans(0, shown.length(), StyleSpan.class)) {
            assertEquals(Typeface.BOLD, span.getStyle());
            bold.add(shown.getSpanStart(span) + "-" + shown.getSpanEnd(span));
        }
        // 8-19 covers the 11 characters after the first 8, and 44-57 covers "yeni bir aile", both
        // counted in chars from the start of the paragraph.
        assertEquals(java.util.Arrays.asList("8-19", "44-57"), bold);
    }
}
