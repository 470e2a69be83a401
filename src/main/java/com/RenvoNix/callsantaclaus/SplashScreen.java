/*
 * Shows the splash layout in portrait for five seconds while an interstitial ad is requested. It
 * then closes itself and opens MainActivity. If the ad has loaded by then, it is shown first and
 * MainActivity opens when the ad is closed; otherwise MainActivity opens at once.
 */
package com.RenvoNix.callsantaclaus;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class SplashScreen extends AppCompatActivity {

    /**
     * Milliseconds the splash stays up; this also gives the ad request this long to load before
     * isAdLoaded is checked.
     */
    private final int SPLASH_DISPLAY_LENGTH = 5000;
    private Admob admobApp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        admobApp = (Admob) getApplication();
        admobApp.createWallAd();
        admobApp.requestNewInterstitial();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Finishing first keeps the splash out of the back stack, so Back from
                // MainActivity does not return here.
                finish();
                if (admobApp.isAdLoaded()) {
                    admobApp.displayLoadedAd();
                    // The listener is attached after the ad is displayed, and MainActivity is
                    // started only from its close callback.
                    admobApp.mInterstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            Intent mainIntent = new Intent(SplashScreen.this,MainActivity.class);
                            startActivity(mainIntent);
                            Log.d("1111","มีโฆษณาส่งมา");
                        }
                    });
                } else {
                    // Handle the case where the ad is not loaded.
                    Intent mainIntent = new Intent(SplashScreen.this,MainActivity.class);
                    startActivity(mainIntent);
                    Log.d("1111","ไม่มีโฆษณาส่งมา");
                }
            }
        }, SPLASH_DISPLAY_LENGTH);
    }


}
