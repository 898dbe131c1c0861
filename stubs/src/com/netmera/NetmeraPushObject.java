package com.netmera;

import android.net.Uri;

/**
 * Stand-in for the Netmera SDK's push: its deep link, if it has one.
 */
public class NetmeraPushObject {

    private final Uri deepLink;

    public NetmeraPushObject(Uri deepLink) {
        this.deepLink = deepLink;
    }

    public Uri getDeepLink() {
        return deepLink;
    }
}
