/*
 * Fetches a JSON array of STVideo through ServiceRequest and passes the list to the listener on
 * the main thread.
 */
package cbg.android.showtv.request;

import android.content.Context;

import cbg.android.showtv.model.STVideo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class VideoNewsRequest {

    private SendVideoNewsListener sendVideoNewsListener;

    public interface SendVideoNewsListener {
        void sendResponse(ArrayList<STVideo> videos);
    }

    /**
     * Stores the SendVideoNewsListener that receives the video list.
     */
    public void setSendMansetListener(SendVideoNewsListener listener) {
        sendVideoNewsListener = listener;
    }

    public void VideoNewsRequest(String url, Context context) {
        // The TypeToken keeps the STVideo element type for Gson, and the listener is read only
        // when the answer arrives.
        ServiceRequest.<ArrayList<STVideo>>get(url, new TypeToken<ArrayList<STVideo>>() {}.getType(), videos -> {
            if (sendVideoNewsListener != null)
                sendVideoNewsListener.sendResponse(videos);
        });
    }
}
