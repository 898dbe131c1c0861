/*
 * Fetches a JSON array of arrays of TVSchedule through ServiceRequest and passes the nested list,
 * one inner list per day, to the listener on the main thread.
 */
package cbg.android.showtv.request;

import android.content.Context;

import cbg.android.showtv.model.TVSchedule;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Loads the week's schedule: seven day lists, Monday first.
 */
public class TVScheduleRequest {

    private SendTVScheduleListener sendTVScheduleListener;

    public interface SendTVScheduleListener {
        void sendResponse(ArrayList<ArrayList<TVSchedule>> array);
    }

    public void setSendTVScheduleListener(SendTVScheduleListener listener) {
        sendTVScheduleListener = listener;
    }

    public void TVScheduleRequest(String url, Context context) {
        // The nested TypeToken gives Gson both levels of element type; without it, the inner lists
        // would hold maps.
        ServiceRequest.<ArrayList<ArrayList<TVSchedule>>>get(url, new TypeToken<ArrayList<ArrayList<TVSchedule>>>() {}.getType(), week -> {
            if (sendTVScheduleListener != null)
                sendTVScheduleListener.sendResponse(week);
        });
    }
}
