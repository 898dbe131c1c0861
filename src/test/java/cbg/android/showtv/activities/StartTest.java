/*
 * Runs the app from the splash screen online and offline: online it must land on MainActivity with
 * "anasayfa" as the first category and a home headline shown, while with start(false) the
 * connection toast must show and the splash must stay open and not finishing.
 */
package cbg.android.showtv.activities;

import apphost.Device;

import cbg.android.showtv.application.ShowtvApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The splash fetches the config and opens the main screen on the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashFetchesTheConfigThenTheHomePageShowsItsHeadlines() throws Exception {
        Device device = Device.start(true);

        assertTrue(device.activity() instanceof MainActivity);
        // categories is a static list on the app class, so its first entry is read without any
        // activity.
        assertEquals("anasayfa", ShowtvApp.categories.get(0).getId());
        assertTrue(device.texts().contains("Şahane Komşular 6. Bölüm - 1. Kısım"));
    }

    @Test
    public void offlineTheToastShowsAndTheSplashStays() throws Exception {
        Device device = Device.start(false);
        // Five seconds of waiting come before the toast and splash checks.
        device.waitSeconds(5);

        assertEquals("İnternet bağlantınızı kontrol ediniz", ShadowToast.getTextOfLatestToast());
        assertTrue(device.activity() instanceof SplashScreenActivity);
        assertFalse(device.activity().isFinishing());
    }
}
