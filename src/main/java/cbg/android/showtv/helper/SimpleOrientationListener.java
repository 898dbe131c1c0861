/*
 * Reduces sensor degrees to Configuration's portrait or landscape value and calls
 * onSimpleOrientationChanged only when that value differs from the previous one.
 */
package cbg.android.showtv.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

/**
 * Turns the sensor's degrees into portrait (1) or landscape (2) and reports only a change.
 */
public abstract class SimpleOrientationListener extends OrientationEventListener {

    /**
     * Starts as UNDEFINED, so the first known reading always gets reported.
     */
    private int lastOrientation = Configuration.ORIENTATION_UNDEFINED;

    public SimpleOrientationListener(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN)
            return;
        // Example: 90 or 270 give landscape; 45, 135, 0 or 180 give portrait, since both bounds
        // are exclusive.
        int orientation = (degrees > 45 && degrees < 135) || (degrees > 225 && degrees < 315)
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        if (orientation != lastOrientation) {
            lastOrientation = orientation;
            onSimpleOrientationChanged(orientation);
        }
    }

    public abstract void onSimpleOrientationChanged(int orientation);
}
