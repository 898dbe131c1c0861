/*
 * Fetches a JSON array of STPicture through ServiceRequest and hands the parsed list to the
 * listener, if one is set, on the main thread.
 */
package cbg.android.showtv.request;

import android.content.Context;

import cbg.android.showtv.model.STPicture;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class GalleryRequest {

    private SendGalleryListener sendGalleryListener;

    public interface SendGalleryListener {
        void sendResponse(ArrayList<STPicture> stPictures);
    }

    public void setSendGalleryListener(SendGalleryListener listener) {
        sendGalleryListener = listener;
    }

    public void GalleryRequest(String url, Context context) {
        // The anonymous TypeToken subclass keeps the element type, which Gson needs to build
        // STPicture items rather than plain maps.
        ServiceRequest.<ArrayList<STPicture>>get(url, new TypeToken<ArrayList<STPicture>>() {}.getType(), pictures -> {
            if (sendGalleryListener != null)
                sendGalleryListener.sendResponse(pictures);
        });
    }
}
