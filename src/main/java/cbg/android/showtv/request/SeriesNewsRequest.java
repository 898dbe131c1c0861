/*
 * Fetches an array of STSeriesNews through ServiceRequest and delivers the list to the listener,
 * if one is set, on the main thread.
 */
package cbg.android.showtv.request;

import android.content.Context;

import cbg.android.showtv.model.STSeriesNews;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class SeriesNewsRequest {

    private SendSeriesNewsListener sendSeriesNewsListener;

    public interface SendSeriesNewsListener {
        void sendResponse(ArrayList<STSeriesNews> stSeriesNewses);
    }

    public void setSendSeriesNewsListener(SendSeriesNewsListener listener) {
        sendSeriesNewsListener = listener;
    }

    public void SeriesNewsRequest(String url, Context context) {
        // The TypeToken subclass carries the generic element type, so Gson builds STSeriesNews
        // items; the listener field is read only when the answer arrives.
        ServiceRequest.<ArrayList<STSeriesNews>>get(url, new TypeToken<ArrayList<STSeriesNews>>() {}.getType(), news -> {
            if (sendSeriesNewsListener != null)
                sendSeriesNewsListener.sendResponse(news);
        });
    }
}
