/*
 * Fetches the config JSON through ServiceRequest and stores its menu list in the static
 * ShowtvApp.categories. It then passes the same list to the registered listener on the main
 * thread.
 */
package cbg.android.showtv.request;

import android.content.Context;

import cbg.android.showtv.application.ShowtvApp;
import cbg.android.showtv.model.Category;

import java.util.ArrayList;

/**
 * Loads the config and keeps its menu in ShowtvApp before it answers.
 */
public class ConfigRequest {

    private SendMansetListener sendMansetListener;

    public interface SendMansetListener {
        void sendResponse(ArrayList<Category> list);
    }

    public void setSendMansetListener(SendMansetListener listener) {
        sendMansetListener = listener;
    }

    public void ConfigRequest(String url, Context context) {
        ServiceRequest.<Config>get(url, Config.class, config -> {
            // Stored before the listener runs, so the listener can already read
            // ShowtvApp.categories.
            ShowtvApp.categories = config.menu;
            if (sendMansetListener != null)
                sendMansetListener.sendResponse(config.menu);
        });
    }

    static class Config {
        ArrayList<Category> menu;
    }
}
