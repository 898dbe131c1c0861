package cbg.android.showtv;

import android.app.Activity;

/**
 * Keeps the activity on screen, the main activity and the target of an opened push (category and
 * id) for the screens that start after it.
 */
public class ActivityManager {

    private static ActivityManager instance;

    private Activity currentActivity;
    private Activity mainActivity;
    private String category;
    private String id;

    public static ActivityManager getInstance() {
        if (instance == null)
            instance = new ActivityManager();
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public Activity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void resetPushValues() {
        category = null;
        id = null;
    }
}
