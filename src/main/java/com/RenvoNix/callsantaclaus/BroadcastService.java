/*
 * Counts down from the milliseconds passed as "TimerRun" and remembers the number passed as
 * "PhoneNUM". Each onStartCommand builds and starts a new CountDownTimer in the cdt field. While
 * it runs, the remaining milliseconds are broadcast under COUNTDOWN_BR each second. When it ends,
 * PhoneinActivity is opened with the number as "PhoneNUMCall". onDestroy cancels the timer held in
 * cdt.
 */
package com.RenvoNix.callsantaclaus;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

public class BroadcastService extends Service {
        private static final String TAG = "1111";
        public static final String COUNTDOWN_BR = "com.RenvoNix.callsantaclaus";
        private int Time;
        String phonenumber;
        /**
         * One Intent is reused for every tick, and its "countdown" extra is overwritten before
         * each send, so receivers read only the latest value.
         */
        Intent bi = new Intent(COUNTDOWN_BR);
        CountDownTimer cdt = null;

        @Override
        public void onCreate() {
            super.onCreate();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // A duration in milliseconds; if the extra is missing it becomes 0, and the timer
            // finishes almost at once.
            Time = intent.getIntExtra("TimerRun",0);
            phonenumber = intent.getStringExtra("PhoneNUM");
            Log.i(TAG, "Timer"+Time+phonenumber);
            runTimmer();


            return super.onStartCommand(intent, flags, startId);
        }


        private void runTimmer() {
            Log.i(TAG, "Starting timer...");

            // Ticks come every 1000 ms, so a Time of 10000 logs about 10, 9, 8 and so on seconds
            // remaining, then calls onFinish.
            cdt = new CountDownTimer(Time, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    Log.i(TAG, "Countdown seconds remaining: " + millisUntilFinished / 1000);
                    bi.putExtra("countdown", millisUntilFinished);
                    sendBroadcast(bi);
                }

                @Override
                public void onFinish() {
                    Intent in = new Intent().setClass(BroadcastService.this,PhoneinActivity.class);
                    in.putExtra("PhoneNUMCall",phonenumber);
                    // NEW_TASK is needed because a Service context, not an Activity, starts this
                    // activity.
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(in);
                    Log.i(TAG, "Timer finished"+phonenumber);
                }
            };

            cdt.start();
        }

        @Override
        public void onDestroy() {
            // Cancelling stops any further broadcasts and the finish launch once the service is
            // gone.
            cdt.cancel();
            Log.i(TAG, "Timer cancelled");
            super.onDestroy();
        }

        @Override
        public IBinder onBind(Intent arg0) {
            return null;
        }
    }
