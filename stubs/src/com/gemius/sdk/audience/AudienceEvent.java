package com.gemius.sdk.audience;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Gemius audience-measurement SDK (not served): a sent event is logged.
 */
public class AudienceEvent {

    private String scriptIdentifier;

    public AudienceEvent(Context context) {
    }

    public void setScriptIdentifier(String scriptIdentifier) {
        this.scriptIdentifier = scriptIdentifier;
    }

    public void sendEvent() {
        Log.i("AudienceEvent", "page view " + scriptIdentifier);
    }
}
