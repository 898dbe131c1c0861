/*
 * Fetches one search JSON object through ServiceRequest, and Gson fills its videos, galleries,
 * films, series and programs arrays into Result. The five lists then go, in that order, to the
 * listener on the main thread.
 */
package cbg.android.showtv.request;

import android.content.Context;

import cbg.android.showtv.model.STGallery;
import cbg.android.showtv.model.STProgram;
import cbg.android.showtv.model.STVideo;

import java.util.ArrayList;

public class SearchRequest {

    private SendSearchListener sendSearchListener;

    public interface SendSearchListener {
        void sendResponse(ArrayList<STVideo> videoList, ArrayList<STGallery> galleryList, ArrayList<STProgram> filmList,
                          ArrayList<STProgram> seriesList, ArrayList<STProgram> programList);
    }

    public void setSendCategoryListener(SendSearchListener listener) {
        sendSearchListener = listener;
    }

    public void searchRequest(String url, Context context) {
        ServiceRequest.<Result>get(url, Result.class, result -> {
            if (sendSearchListener != null)
                sendSearchListener.sendResponse(result.videos, result.galleries, result.films, result.series, result.programs);
        });
    }

    /**
     * The field names are the JSON keys. A key missing from the answer leaves its list null, and
     * that null is passed on to the listener.
     */
    static class Result {
        ArrayList<STVideo> videos;
        ArrayList<STGallery> galleries;
        ArrayList<STProgram> films;
        ArrayList<STProgram> series;
        ArrayList<STProgram> programs;
    }
}
