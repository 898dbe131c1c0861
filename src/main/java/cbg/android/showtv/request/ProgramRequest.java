/*
 * Runs three fetches through ServiceRequest, each with its own listener field: one STProgram, a
 * further page of STVideo for one named list of a program, and an array of STProgram. Each answer
 * reaches only its own listener, on the main thread, and is dropped if that listener is unset.
 */
package cbg.android.showtv.request;

import android.content.Context;

import cbg.android.showtv.model.STProgram;
import cbg.android.showtv.model.STVideo;

import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Loads a program's page, a further page of one of its video lists, or all programs of a kind.
 */
public class ProgramRequest {

    private SendProgramListener sendProgramListener;
    private SendProgramLoadMoreListener sendProgramLoadMoreListener;
    private SendProgramListListener sendProgramListListener;

    public interface SendProgramListener {
        void sendResponse(STProgram program);
    }

    public interface SendProgramLoadMoreListener {
        void sendResponse(ArrayList<STVideo> array);
    }

    public interface SendProgramListListener {
        void sendResponse(ArrayList<STProgram> programs);
    }

    public void setSendProgramListener(SendProgramListener listener) {
        sendProgramListener = listener;
    }

    public void setSendProgramLoadMoreListener(SendProgramLoadMoreListener listener) {
        sendProgramLoadMoreListener = listener;
    }

    public void setSendProgramListListener(SendProgramListListener listener) {
        sendProgramListListener = listener;
    }

    public void ProgramRequest(String url, Context context) {
        ServiceRequest.<STProgram>get(url, STProgram.class, program -> {
            if (sendProgramListener != null)
                sendProgramListener.sendResponse(program);
        });
    }

    /**
     * url is the program's own; typeKey names the list (BÖLÜMLER, FRAGMANLAR, SAHNELER, VİDEOLAR).
     */
    public void ProgramRequestLoadMore(String url, Context context, String typeKey, int page) {
        try {
            // Example: url P, typeKey FRAGMANLAR and page 2 give P/videolar?key=FRAGMANLAR&page=2.
            // URL-encoding turns the dotted capital İ of VİDEOLAR into %C4%B0.
            url += "/videolar?key=" + URLEncoder.encode(typeKey, "UTF-8") + "&page=" + page;
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch exists only to satisfy the
            // checked exception.
            throw new IllegalStateException(e);
        }
        // Only the one page of videos is delivered; merging it into the list already shown is left
        // to the listener.
        ServiceRequest.<ArrayList<STVideo>>get(url, new TypeToken<ArrayList<STVideo>>() {}.getType(), videos -> {
            if (sendProgramLoadMoreListener != null)
                sendProgramLoadMoreListener.sendResponse(videos);
        });
    }

    /**
     * Follows the same pattern as ProgramRequest, but parses a JSON array into a list of
     * STProgram.
     */
    public void ProgramListRequest(String url, Context context) {
        ServiceRequest.<ArrayList<STProgram>>get(url, new TypeToken<ArrayList<STProgram>>() {}.getType(), programs -> {
            if (sendProgramListListener != null)
                sendProgramListListener.sendResponse(programs);
        });
    }
}
