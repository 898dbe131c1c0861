package cbg.android.showtv.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cbg.android.showtv.R;
import cbg.android.showtv.application.ShowtvApp;
import cbg.android.showtv.helper.Util;
import cbg.android.showtv.request.ConfigRequest;

import java.util.Random;

/**
 * Shows an animated logo on a random coloured background. If a network is available, it requests
 * the config after a 2-second delay and moves to MainActivity once the config listener fires;
 * offline it only shows a toast and stays on this screen.
 */
public class SplashScreenActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        init();
    }

    private void init(){
        ImageView imageView = (ImageView) findViewById(R.id.AnimationImageView);
        ((Animatable) imageView.getDrawable()).start();

        LinearLayout mainLinearLayout = (LinearLayout) findViewById(R.id.BackGroundLinearLayout);

        mainLinearLayout.setBackgroundResource(getRandomBackground());


        // Checked once at start. Without a connection no delayed task is posted, so nothing moves
        // past the splash.
        if (Util.isInternetAvailable(this)) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ConfigRequest configRequest = new ConfigRequest();
                configRequest.ConfigRequest(ShowtvApp.configJsonUrl, SplashScreenActivity.this);
                // The listener is attached after the request call. When it fires, MainActivity
                // opens and finish() removes the splash from the back stack.
                configRequest.setSendMansetListener(list -> {

                        Intent mainActivity = new Intent(SplashScreenActivity.this, MainActivity.class);
                        startActivity(mainActivity);
                        finish();

                });


            }
        }, 2000);
        } else {
            Toast.makeText(this, "İnternet bağlantınızı kontrol ediniz", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    public int getRandomBackground(){
        Random generator = new Random();
        // Reduces the random int to an index from 0 to 4. For example, nextInt -7 gives abs 7, and
        // 7 % 5 = 2 selects zemin_sari.
        int randomIndex = (Math.abs(generator.nextInt())%5);

        switch(randomIndex)
        {
            case 0:
                return R.drawable.zemin_kirmizi;

            case 1:
                return R.drawable.zemin_mor;

            case 2:
                return R.drawable.zemin_sari;

            case 3:
                return R.drawable.zemin_turkuaz;

            case 4:
                return R.drawable.zemin_yesil;

        }
        // Returned only when the index matches none of the five cases.
        return 0;
    }

}
