/*
 * Shows a fake incoming call for the number in "PhoneNUMCall" by vibrating in a loop and playing
 * the device's default ringtone. Both buttons first stop the vibration and the ringtone, then
 * close this screen. hold_up answers by opening DillingActivity with the same number. hold_down
 * declines and returns to MainActivity, after an interstitial ad if one is loaded, otherwise
 * directly.
 */
package com.RenvoNix.callsantaclaus;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

public class PhoneinActivity extends AppCompatActivity {
    Vibrator v;
    Ringtone  ringtoneAlarm;
    ImageView hold_up,hold_down;
    TextView phonenum;
    String numphone;

    private MediaPlayer mMedia;
    private Admob admobApp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonein);
        // The ad is requested on arrival so it may be loaded by the time the user declines.
        admobApp = (Admob) getApplication();
        admobApp.createWallAd();
        admobApp.requestNewInterstitial();
        Bundle extras = new Bundle();
        numphone = getIntent().getExtras().getString("PhoneNUMCall");

        v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Start at once, vibrate 100 ms, pause 1000 ms; with a repeat index of 0 the whole pattern
        // loops until cancel().
        long[] pattern = {0, 100, 1000};
        v.vibrate(pattern, 0); // 0 repeats indefinitely
            // TYPE_RINGTONE picks the user's default ringtone rather than an alarm sound, despite
            // the field's name.
            Uri urialarm = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            ringtoneAlarm = RingtoneManager.getRingtone(getApplicationContext(),
                    urialarm);
            ringtoneAlarm.play();

        phonenum = (TextView) findViewById(R.id.phone);
        phonenum.setText(numphone);

        hold_up = (ImageView) findViewById(R.id.hold_up);
        hold_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The vibration repeats and the ringtone keeps playing, so both must be stopped
                // explicitly before leaving.
                v.cancel();
                ringtoneAlarm.stop();
                finish();

                Intent mainIntent = new Intent(PhoneinActivity.this,DillingActivity.class);
                // The number is forwarded under the same key, which DillingActivity reads.
                mainIntent.putExtra("PhoneNUMCall",numphone);
                startActivity(mainIntent);
            }
        });

        hold_down = (ImageView) findViewById(R.id.hold_down);
        hold_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                v.cancel();
                ringtoneAlarm.stop();
                finish();
                // If the ad is ready, MainActivity opens only from the ad's onAdClosed; otherwise
                // it opens immediately.
                if (admobApp.isAdLoaded()) {
                    admobApp.displayLoadedAd();
                    admobApp.mInterstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            Intent mainIntent = new Intent(PhoneinActivity.this,MainActivity.class);
                            startActivity(mainIntent);
                            Log.d("1111","มีโฆษณาส่งมา");
                        }
                    });
                } else {
                    // Handle the case where the ad is not loaded.
                    Intent mainIntent = new Intent(PhoneinActivity.this,MainActivity.class);
                    startActivity(mainIntent);
                    Log.d("1111","ไม่มีโฆษณาส่งมา");
                }
            }
        });

    }


}
