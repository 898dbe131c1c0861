/*
 * Fetches the headline array through ServiceRequest and passes the parsed Manset list to the
 * listener on the main thread. With no listener set, the answer is dropped.
 */
package cbg.android.showtv.request;

import android.content.Context;

import cbg.android.showtv.model.Manset;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Loads the home page's headlines.
 */
public class MansetRequest {

    private SendMansetListener sendMansetListener;

    public interface SendMansetListener {
        void sendResponse(ArrayList<Manset> mansets);
    }

    /**
     * The field is read only when the answer arrives, so a listener set after the request starts
     * still gets that answer.
     */
    public void setSendMansetListener(SendMansetListener listener) {
        sendMansetListener = listener;
    }

    public void MansetRequest(String url, Context context) {
        ServiceRequest.<ArrayList<Manset>>get(url, new TypeToken<ArrayList<Manset>>() {}.getType(), mansets -> {
            if (sendMansetListener != null)
                sendMansetListener.sendResponse(mansets);
        });
    }
}
