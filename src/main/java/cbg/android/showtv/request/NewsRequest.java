/*
 * Fetches one article as an STNewsModel through ServiceRequest and delivers it to the listener on
 * the main thread.
 */
package cbg.android.showtv.request;

import android.content.Context;

import cbg.android.showtv.model.STNewsModel;

/**
 * Loads one news article.
 */
public class NewsRequest {

    private SendNewsListener sendNewsListener;

    public interface SendNewsListener {
        void sendResponse(STNewsModel news);
    }

    public void setSendNewsListener(SendNewsListener listener) {
        sendNewsListener = listener;
    }

    public void NewsRequest(String url, Context context) {
        ServiceRequest.<STNewsModel>get(url, STNewsModel.class, news -> {
            // The listener field is read when the answer arrives, not when the request starts.
            if (sendNewsListener != null)
                sendNewsListener.sendResponse(news);
        });
    }
}
