/*
 * Handles Netmera push events for the app: when a push is opened, its deep link's authority and
 * path are turned into a category and id stored on the shared ActivityManager singleton. The other
 * overridden callbacks only pass through to the Netmera base receiver. After storing the values,
 * getData either starts the app from the splash screen when no activity is current, or hands the
 * link straight to MainActivity when that is the current activity.
 */
package cbg.android.showtv.netmera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cbg.android.showtv.ActivityManager;
import cbg.android.showtv.activities.MainActivity;
import cbg.android.showtv.activities.SplashScreenActivity;

import com.netmera.NetmeraPushBroadcastReceiver;
import com.netmera.NetmeraPushObject;

public final class CustomNetmeraPushBroadcastReceiver extends NetmeraPushBroadcastReceiver {
    public CustomNetmeraPushBroadcastReceiver() {
    }

    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    protected void onPushRegister(Context context, String token, String type) {
        super.onPushRegister(context, token, type);
    }


    protected void onPushReceive(Context context, Bundle bundle, @Nullable NetmeraPushObject netmeraPushObject) {
        super.onPushReceive(context, bundle, netmeraPushObject);
    }

    /**
     * Does not call super, so the base receiver's open handling is skipped; nothing happens unless
     * the push has a deep link with a non-null authority.
     */
    protected void onPushOpen(Context context, Bundle bundle, NetmeraPushObject netmeraPushObject) {
        if (netmeraPushObject != null && netmeraPushObject.getDeepLink() != null && netmeraPushObject.getDeepLink().getAuthority() != null)
            getData(netmeraPushObject.getDeepLink().getPath(), context, netmeraPushObject.getDeepLink().getAuthority());
    }

    protected void onPushDismiss(Context context, Bundle bundle, NetmeraPushObject netmeraPushObject) {
        super.onPushDismiss(context, bundle, netmeraPushObject);
    }

    protected void onPushButtonClicked(Context context, Bundle bundle, NetmeraPushObject netmeraPushObject) {
        super.onPushButtonClicked(context, bundle, netmeraPushObject);
    }

    /**
     * Reads the id as the second "/"-separated piece of the path, so "/123" splits into "" and
     * "123" and gives id "123".
     */
    private void getData(String path, Context context, String authority) {
        String id = null;
        if (path != null && !path.equals("") && path.contains("/")) {
            String[] value = path.split("/");
            if (value.length >= 1) {

                id = value[1];

                // Only "dizi" and "video" keep the category and id; any other authority clears the
                // stored push values, but id stays set, so the MainActivity branch below still
                // receives it.
                switch (authority) {
                    case "dizi":
                        ActivityManager.getInstance().setCategory(authority);
                        ActivityManager.getInstance().setId(id);
                        break;
                    case "video":
                        ActivityManager.getInstance().setCategory(authority);
                        ActivityManager.getInstance().setId(id);
                        break;
                    default:
                        ActivityManager.getInstance().resetPushValues();
                        break;
                }
            }
        } else {
            // A path without "/" is accepted only for "canliyayin", which stores the category with
            // an empty id so the MainActivity branch below still runs.
            if (authority != null && !authority.isEmpty() && authority.equals("canliyayin")) {
                id = "";
                ActivityManager.getInstance().setCategory("canliyayin");
            } else {
                ActivityManager.getInstance().resetPushValues();
            }
        }
        // With no current activity the push values stay in ActivityManager for the started splash
        // flow; FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity.
        if (ActivityManager.getInstance().getCurrentActivity() == null && context != null) {
            Intent intent = new Intent(context, SplashScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (ActivityManager.getInstance().getCurrentActivity() instanceof MainActivity
                && id != null) {
            MainActivity activity = (MainActivity) ActivityManager.getInstance().getMainActivity();
            activity.deepLink(authority, id);
        }
    }

}
