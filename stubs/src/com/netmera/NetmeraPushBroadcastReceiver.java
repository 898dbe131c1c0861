package com.netmera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the Netmera SDK's push receiver (a push service, not served). A push arrives as an
 * ACTION_PUSH broadcast whose EXTRA_EVENT names what happened (register, receive, open, dismiss,
 * button) and whose EXTRA_DEEP_LINK holds the push's link; onReceive calls the matching hook.
 */
public class NetmeraPushBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH = "com.netmera.push.intent.PUSH";
    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_DEEP_LINK = "deepLink";
    public static final String EXTRA_TOKEN = "token";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        String deepLink = intent.getStringExtra(EXTRA_DEEP_LINK);
        NetmeraPushObject push = new NetmeraPushObject(deepLink != null ? Uri.parse(deepLink) : null);
        switch (String.valueOf(intent.getStringExtra(EXTRA_EVENT))) {
            case "register":
                onPushRegister(context, intent.getStringExtra(EXTRA_TOKEN), "fcm");
                break;
            case "receive":
                onPushReceive(context, bundle, push);
                break;
            case "open":
                onPushOpen(context, bundle, push);
                break;
            case "dismiss":
                onPushDismiss(context, bundle, push);
                break;
            case "button":
                onPushButtonClicked(context, bundle, push);
                break;
        }
    }

    protected void onPushRegister(Context context, String token, String type) {
    }

    protected void onPushReceive(Context context, Bundle bundle, NetmeraPushObject netmeraPushObject) {
    }

    protected void onPushOpen(Context context, Bundle bundle, NetmeraPushObject netmeraPushObject) {
    }

    protected void onPushDismiss(Context context, Bundle bundle, NetmeraPushObject netmeraPushObject) {
    }

    protected void onPushButtonClicked(Context context, Bundle bundle, NetmeraPushObject netmeraPushObject) {
    }
}
