/*
 * Robolectric tests that drive the app's screens on the main looper, moving the clock forward with
 * idleFor to run delayed work and then checking which activity or service was started and with
 * which extras. They cover the splash delay, showing a loaded ad before the main screen,
 * scheduling a countdown that opens the ringing screen, answering or declining that ring, and
 * hanging up a call. A shared helper prepares media, ringtone and volume before the ringing and
 * call screens start.
 */
package com.RenvoNix.callsantaclaus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The timed tests use this main-looper shadow; idleFor runs every task due within the advanced
     * time, and runOneTask runs only the next one.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    /**
     * Each call consumes one recorded activity start, so a second call sees the next start, and it
     * throws when nothing was started.
     */
    private static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static String shown(Activity on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    // The phone gives media info for any sound, has a default ringtone and a ring volume.
    private static <T extends Activity> T call(Class<T> screen) {
        // Every data source reports a length of 60000 ms and no preparation delay, so MediaPlayer
        // can prepare and play without real files.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Application phone = RuntimeEnvironment.getApplication();
        // The ringtone and the ring volume of 5 are set before setup() below, which runs the
        // screen's lifecycle through onResume.
        RingtoneManager.setActualDefaultRingtoneUri(phone, RingtoneManager.TYPE_RINGTONE, Uri.parse("content://ring"));
        ((AudioManager) phone.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // The screen's intent carries PhoneNUMCall, the extra that the ringing and call screens
        // are checked to display.
        return Robolectric.buildActivity(screen, new Intent().putExtra("PhoneNUMCall", "555-0100")).setup().get();
    }

    @Test
    public void splashOpensMainAfterFiveSeconds() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // Four seconds leaves the splash open; one more second reaches the 5 s mark, so the
        // delayed step runs.
        looper.idleFor(Duration.ofSeconds(4));
        assertFalse(splash.isFinishing());
        looper.idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), next(splash));
    }

    @Test
    public void loadedAdIsShownBeforeMainOpens() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        ((Admob) splash.getApplication()).mInterstitialAd.loaded = true;
        // Stops just short of the 5 s mark, as in the first test, with the ad already marked
        // loaded on the application's InterstitialAd.
        looper.idleFor(Duration.ofSeconds(4));
        // Runs only the next queued task and nothing it posts, so the checks below see the splash
        // finishing while no activity has started yet.
        looper.runOneTask();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Runs what is still queued; InterstitialAd.show posts onAdClosed on this looper, and that
        // is the step expected to start MainActivity.
        looper.idle();
        assertEquals(MainActivity.class.getName(), next(splash));
    }

    @Test
    public void scheduledCountdownRingsTheNumber() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((TextView) main.findViewById(R.id.phone)).setText("555-0100");
        // Clicks the view tagged "10000", the delay in milliseconds that schedule parses from the
        // tag.
        main.getWindow().getDecorView().findViewWithTag("10000").performClick();
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(BroadcastService.class.getName(), started.getComponent().getClassName());
        assertEquals(10000, started.getIntExtra("TimerRun", 0));
        assertEquals("555-0100", started.getStringExtra("PhoneNUM"));

        // startService only records the intent under Robolectric, so the same intent is delivered
        // to a service instance by hand.
        Robolectric.buildService(BroadcastService.class, started).create().startCommand(0, 1);
        looper.idleFor(Duration.ofSeconds(1));
        // One second into the 10000 ms timer the broadcast should carry 9000 ms, which
        // MainActivity's receiver shows as 9.
        assertEquals("9", shown(main, R.id.countdown));
        // Ten more seconds passes the timer's end; the ring screen's start is read from the
        // application's shadow, and a start from outside an activity needs FLAG_ACTIVITY_NEW_TASK,
        // which is checked last.
        looper.idleFor(Duration.ofSeconds(10));
        Intent ring = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(PhoneinActivity.class.getName(), ring.getComponent().getClassName());
        assertEquals("555-0100", ring.getStringExtra("PhoneNUMCall"));
        assertTrue((ring.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void answeringStopsTheRingAndOpensTheCall() {
        PhoneinActivity ring = call(PhoneinActivity.class);
        assertEquals("555-0100", shown(ring, R.id.phone));
        // ring.v is the screen's vibrator; it and the ringtone must both be running before any
        // button is pressed.
        assertTrue(shadowOf(ring.v).isVibrating());
        assertTrue(ring.ringtoneAlarm.isPlaying());
        ring.findViewById(R.id.hold_up).performClick();
        assertFalse(shadowOf(ring.v).isVibrating());
        assertFalse(ring.ringtoneAlarm.isPlaying());
        assertTrue(ring.isFinishing());
        Intent talk = shadowOf(ring).getNextStartedActivity();
        assertEquals(DillingActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals("555-0100", talk.getStringExtra("PhoneNUMCall"));
    }

    @Test
    public void decliningStopsTheRingAndReturnsToMain() {
        PhoneinActivity ring = call(PhoneinActivity.class);
        // On the ring screen, hold_down declines; unlike answering, it leads back to MainActivity
        // and not to the call screen.
        ring.findViewById(R.id.hold_down).performClick();
        assertFalse(shadowOf(ring.v).isVibrating());
        assertFalse(ring.ringtoneAlarm.isPlaying());
        assertTrue(ring.isFinishing());
        assertEquals(MainActivity.class.getName(), next(ring));
    }

    @Test
    public void hangingUpPlaysTheEndToneThenReturnsToMain() {
        DillingActivity talk = call(DillingActivity.class);
        // The two players are read by field name through reflection, so renaming mMedia1 or
        // mMedia2 in DillingActivity breaks this test.
        MediaPlayer voice = ReflectionHelpers.getField(talk, "mMedia1");
        MediaPlayer end = ReflectionHelpers.getField(talk, "mMedia2");
        assertEquals("555-0100", shown(talk, R.id.phone));
        assertTrue(voice.isPlaying());
        talk.findViewById(R.id.hold_down).performClick();
        assertFalse(voice.isPlaying());
        assertTrue(end.isPlaying());
        // Two seconds must be enough for the end tone to stop and the screen to finish; with the
        // 60000 ms length set in call(), the stop does not come from the tone running out.
        looper.idleFor(Duration.ofSeconds(2));
        assertFalse(end.isPlaying());
        assertTrue(talk.isFinishing());
        assertEquals(MainActivity.class.getName(), next(talk));
    }
}
