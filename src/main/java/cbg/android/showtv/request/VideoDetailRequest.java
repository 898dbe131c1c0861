/*
 * Fetches one STVideoDetail through ServiceRequest and hands it, on the main thread, to the
 * listener set by setSendVideoDetailListener. The answer is dropped if no listener is set.
 */
package cbg.android.showtv.request;

import android.content.Context;

import cbg.android.showtv.model.STVideoDetail;

public class VideoDetailRequest {

    private SendVideoDetailListener sendVideoDetailListener;

    public interface SendVideoDetailListener {
        void sendResponse(STVideoDetail videoDetail);
    }

    public void setSendVideoDetailListener(SendVideoDetailListener listener) {
        sendVideoDetailListener = listener;
    }

    public void VideoDetailRequest(String url, Context context) {
        // Gson maps the answer object straight to STVideoDetail; no type token is needed because
        // the class is not generic.
        ServiceRequest.<STVideoDetail>get(url, STVideoDetail.class, detail -> {
            if (sendVideoDetailListener != null)
                sendVideoDetailListener.sendResponse(detail);
        });
    }
}
