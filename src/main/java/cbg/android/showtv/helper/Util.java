/*
 * Static helpers that send an audience-measurement event for a script identifier, check for a
 * connected network, tell a tablet by screen size class, and offer a url to share.
 */
package cbg.android.showtv.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gemius.sdk.audience.AudienceEvent;

public class Util {

    public static void sendGemiusEvent(Context context, String identifier) {
        AudienceEvent event = new AudienceEvent(context);
        event.setScriptIdentifier(identifier);
        event.sendEvent();
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network means no connection, so the result is false.
        return info != null && info.isConnected();
    }

    public static boolean isTablet(Context context) {
        // The large and xlarge size classes count as tablets; small and normal do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void share(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // The chooser lists every app that accepts plain text, under an empty title.
        activity.startActivity(Intent.createChooser(intent, ""));
    }
}
