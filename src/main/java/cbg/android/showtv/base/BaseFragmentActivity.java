/*
 * Records in ActivityManager which activity is in the foreground, for every activity that extends
 * it.
 */
package cbg.android.showtv.base;

import android.support.v4.app.FragmentActivity;

import cbg.android.showtv.ActivityManager;

/**
 * Tells ActivityManager which activity is on screen.
 */
public class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onResume() {
        super.onResume();
        ActivityManager.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        // Clears the record only while it is still this activity, never another activity's entry.
        if (ActivityManager.getInstance().getCurrentActivity() == this)
            ActivityManager.getInstance().setCurrentActivity(null);
        super.onPause();
    }
}
