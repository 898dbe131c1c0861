/*
 * Sets the server addresses once at application start, before any activity runs, by joining the
 * base_url string resource with fixed paths. It also holds the category list that MainActivity
 * turns into its side menu.
 */
package cbg.android.showtv.application;

import android.app.Application;

import cbg.android.showtv.R;
import cbg.android.showtv.model.Category;

import java.util.ArrayList;

/**
 * Builds the content server's addresses from the base_url resource and keeps the menu that the
 * config brought.
 */
public class ShowtvApp extends Application {

    /**
     * Each address below is base_url followed directly by a path, so base_url has to end with its
     * own separator; e.g. a base of B/ gives B/config.
     */
    public static String base_url;
    public static String configJsonUrl;
    public static String manset_url;
    public static String program_list_url;
    public static String news_detail_url;
    public static String program_url;
    /**
     * These two are bare relative paths with no base prefix.
     */
    public static String galler_url = "galeri/";
    public static String news_url = "haber-galeri/";
    public static String videoDetailUrl;
    public static String search_url;
    public static String yayi_akisi_url;
    public static String tvURL;
    public static String vast_url;
    public static String video_haberler_url;
    public static String video_ozel_haberler;

    /**
     * Starts empty; MainActivity builds one menu entry per item.
     */
    public static ArrayList<Category> categories = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        base_url = getString(R.string.base_url);
        configJsonUrl = base_url + "config";
        manset_url = base_url + "manset";
        program_list_url = base_url + "liste/";
        news_detail_url = base_url + "haber/";
        program_url = base_url + "program/";
        videoDetailUrl = base_url + "video/";
        // Ends in the query parameter, so a search term is appended directly.
        search_url = base_url + "arama?q=";
        yayi_akisi_url = base_url + "yayin-akisi";
        tvURL = base_url + "canli";
        vast_url = base_url + "vast";
        video_haberler_url = base_url + "video-haberler?tip=ana";
        video_ozel_haberler = base_url + "video-haberler?tip=ozel";
    }
}
