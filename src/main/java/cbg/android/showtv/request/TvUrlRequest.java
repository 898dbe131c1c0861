/*
 * Fetches one LiveStreamModel through ServiceRequest and delivers it to the listener on the main
 * thread. Each call makes a new request, and nothing is cached.
 */
package cbg.android.showtv.request;

import android.content.Context;

import cbg.android.showtv.model.LiveStreamModel;

/**
 * Loads the live stream's url, whose token runs out at its "e" parameter.
 */
public class TvUrlRequest {

    private SendTvUrlListener sendTvUrlListener;

    public interface SendTvUrlListener {
        void sendResponse(LiveStreamModel result);
    }

    /**
     * Sets the SendTvUrlListener that receives the LiveStreamModel answer.
     */
    public void setSendTVScheduleListener(SendTvUrlListener listener) {
        sendTvUrlListener = listener;
    }

    public void TvUrlRequest(String url, Context context) {
        ServiceRequest.<LiveStreamModel>get(url, LiveStreamModel.class, result -> {
            if (sendTvUrlListener != null)
                sendTvUrlListener.sendResponse(result);
        });
    }
}
