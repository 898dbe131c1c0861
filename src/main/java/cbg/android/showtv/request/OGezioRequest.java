/*
 * Fires a GET on its own thread, ignores the body and only logs an I/O failure; a null or empty
 * url sends nothing.
 */
package cbg.android.showtv.request;

import android.util.Log;

import java.io.IOException;

/**
 * Sends a tracking hit and forgets it.
 */
public class OGezioRequest {

    public static void oGezioRequest(final String url) {
        if (url == null || url.isEmpty())
            return;
        new Thread(() -> {
            try {
                ServiceRequest.read(url);
            } catch (IOException e) {
                Log.e("OGezioRequest", url, e);
            }
        }).start();
    }
}
