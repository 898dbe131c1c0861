/*
 * Entry point for deep links: it parses the intent's data URI into a category and an id, stores
 * them in the ActivityManager singleton, then opens the splash screen and closes itself. The
 * values are stored before the splash starts, so later screens can read them.
 */
package cbg.android.showtv.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cbg.android.showtv.ActivityManager;

public class PushActivity extends Activity {
    String deeplinkType;
    String id;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData(getIntent());
        startActivity(new Intent(this, SplashScreenActivity.class));
        finish();
    }


    private void getData(Intent intent) {

        // Null, missing or empty data resets the stored values.
        if (intent != null && intent.getDataString() != null && !(intent.getDataString().equals(""))) {
            String appLinkData = intent.getDataString();
            appLinkData = appLinkData.replace("nmshowtv://", "");
            String[] dizi = appLinkData.split("/");


            deeplinkType = dizi[0];
            // A "canliyayin" link never reads a second segment, so id stays null.
            if (deeplinkType.equals("canliyayin")) {
            } else {
                if (!(dizi.length == 1)) {
                    id = dizi[1];
                }
            }

            // The three known types store the same pair. Any other first segment resets the stored
            // values.
            switch (dizi[0]) {
                case "dizi":
                    ActivityManager.getInstance().setCategory(dizi[0]);
                    ActivityManager.getInstance().setId(id);
                    break;
                case "video":
                    ActivityManager.getInstance().setCategory(dizi[0]);
                    ActivityManager.getInstance().setId(id);
                    break;
                case "canliyayin":
                    ActivityManager.getInstance().setCategory(dizi[0]);
                    ActivityManager.getInstance().setId(id);
                    break;
                default:
                    ActivityManager.getInstance().resetPushValues();
                    break;
            }


        } else {
            ActivityManager.getInstance().resetPushValues();
        }

    }
}
