/*
 * Shows the answered-call screen for the number in "PhoneNUMCall" and plays santasound at once. A
 * second player holds the callend sound. Tapping hold_down stops the first sound and starts the
 * second. Two seconds later the activity closes and MainActivity opens, after an interstitial ad
 * if one is loaded, otherwise straight away.
 */
package com.RenvoNix.callsantaclaus;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

public class DillingActivity extends AppCompatActivity {
    TextView phonenum;
    String numphone;
    ImageView hold_down;

    private MediaPlayer mMedia1,mMedia2;
    private Admob admobApp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);

        // The application object must be an Admob, or this cast throws; the ad is requested here
        // so it may be ready by the time the call ends.
        admobApp = (Admob) getApplication();
        admobApp.createWallAd();
        admobApp.requestNewInterstitial();

        if (mMedia1 != null) {
            mMedia1.release();
        }
        mMedia1 = MediaPlayer.create(this,R.raw.santasound);
        mMedia1.start();

        if(mMedia2 !=null){
            mMedia2.release();
        }
        // Created now but started only when hold_down is tapped.
        mMedia2 = MediaPlayer.create(this,R.raw.callend);
        Bundle extras = new Bundle();
        // The starting intent must carry extras, or getExtras() is null; PhoneinActivity supplies
        // "PhoneNUMCall".
        numphone = getIntent().getExtras().getString("PhoneNUMCall");
        phonenum = (TextView) findViewById(R.id.phone);
        phonenum.setText(numphone);

        hold_down = (ImageView) findViewById(R.id.hold_down);
        hold_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The greeting is stopped first so the two sounds do not overlap.
                mMedia1.stop();
                mMedia2.start();
                playcallend();
            }
        });
    }

    private void playcallend() {
        // The 2000 ms delay lets the end sound play before it is stopped and the screen closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mMedia2.stop();
                finish();

                if (admobApp.isAdLoaded()) {
                    admobApp.displayLoadedAd();
                    // With an ad shown, MainActivity opens only when the user closes the ad, not
                    // right after it appears.
                    admobApp.mInterstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            Intent mainIntent = new Intent(DillingActivity.this,MainActivity.class);
                            startActivity(mainIntent);
                            Log.d("1111","มีโฆษณาส่งมา");
                        }
                    });
                } else {
                    // Handle the case where the ad is not loaded.
                    Intent mainIntent = new Intent(DillingActivity.this,MainActivity.class);
                    startActivity(mainIntent);
                    Log.d("1111","ไม่มีโฆษณาส่งมา");
                }
            }
        }, 2000);
    }


}
