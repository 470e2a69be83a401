/*
 * Lets the user enter a number and tap a button whose tag holds a delay, then starts
 * BroadcastService with that delay and number. A receiver registered for the service's countdown
 * broadcast shows the remaining whole seconds.
 */
package com.RenvoNix.callsantaclaus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {
    EditText phone;
    TextView countdown;

    private BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is in milliseconds and integer division truncates, so 9500 shows as 9; a
            // broadcast without the extra shows 0.
            countdown.setText(String.valueOf(intent.getLongExtra("countdown", 0) / 1000));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        phone = (EditText) findViewById(R.id.phone);
        countdown = (TextView) findViewById(R.id.countdown);
        registerReceiver(br, new IntentFilter(BroadcastService.COUNTDOWN_BR));
    }

    public void schedule(View view) {
        Intent intent = new Intent(this, BroadcastService.class);
        // The tapped view's tag must be a numeric string such as "10000"; a missing tag or one
        // that is not a number throws here.
        intent.putExtra("TimerRun", Integer.parseInt((String) view.getTag()));
        intent.putExtra("PhoneNUM", phone.getText().toString());
        startService(intent);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so broadcasts reach the receiver only while the
        // activity exists.
        unregisterReceiver(br);
        super.onDestroy();
    }
}
