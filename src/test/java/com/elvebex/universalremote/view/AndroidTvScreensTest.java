/*
 * Runs MainActivity against an Android TV set that TestApp announces through DiscoveryResponder,
 * with an AndroidTvStandIn server created when the set starts and stopped with it. chooseTheSet
 * waits for the set's row in DeviceFragment's list and taps it. enterCode types the server's code,
 * either right or one character off, into the PIN dialog. home waits for HomeSmartTVFragment and a
 * connected Singleton. The tests check pairing and a later connect without a code, the refusal
 * toast, the off message with and without a stored device, and that buttons, keyboard text, spoken
 * text and app links show up in the server's keys and appLinks.
 */
package com.elvebex.universalremote.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.connectsdk.device.ConnectableDevice;
import com.elvebex.remote.Remotemessage.RemoteKeyCode;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.TestApp;
import com.elvebex.universalremote.database.AppDatabase;
import com.elvebex.universalremote.model.Device;
import com.elvebex.universalremote.util.Singleton;
import com.elvebex.universalremote.view.fragment.HomeSmartTVFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import tvstandin.AndroidTvStandIn;
import tvstandin.DiscoveryResponder;
import tvstandin.StandInTv;

/** An Android TV set picked in DeviceFragment: PIN pairing, then the smart-TV home's keys, text and app links. */
@RunWith(RobolectricTestRunner.class)
public class AndroidTvScreensTest {
    /**
     * Assigned in tv's protocol callback whenever the set starts; null before that.
     */
    private AndroidTvStandIn server;
    // its own set and discovery address, so builds running side by side don't clash
    private final StandInTv tv = new StandInTv("Android TV", "127.0.0.78", "Hisense 55A6H", "Hisense", "55A6H")
            .mdns("_androidtvremote2._tcp.local.", 6466).protocol(set -> {
                // The server listens on the set's own address.
                server = new AndroidTvStandIn(set.address);
                server.start();
                // Registered so that stopping the set also stops its server.
                set.onStop(server::stop);
            });
    private final DiscoveryResponder responder = new DiscoveryResponder(List.of(tv));
    private final Singleton singleton = Singleton.getInstance();
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // TestApp starts with the responder and the set, and tearDown ends those same two.
        TestApp.start("127.0.0.77", responder, tv);
    }

    @After
    public void tearDown() {
        TestApp.end(responder, tv);
    }

    private void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // 600 rounds advance 30 s of looper time at 50 ms each and sleep at least 12 s in total,
        // so a repeated discovery still falls inside the wait.
        for (int i = 0; i < 600; i++) { // discovery asks again every 10 s
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        // The failure message lists what the server has received so far, to show how far the flow
        // got.
        fail(what + "; the TV got keys " + server.keys + ", links " + server.appLinks);
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Starts the app and taps the set's row in DeviceFragment's list. */
    private void chooseTheSet() throws InterruptedException {
        // Reuses the running activity; once a test finishes it and clears the field, a fresh
        // MainActivity is built.
        if (activity == null) activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.device_list);
        int[] row = {-1};
        waitFor("DeviceFragment did not list the set", () -> {
            // The adapter may still be null or short while discovery runs, so both are checked on
            // every poll; if several rows match, the last one wins.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (tv.address.equals(((ConnectableDevice) list.getAdapter().getItem(i)).getIpAddress())) row[0] = i;
            }
            return row[0] >= 0;
        });
        // Clicks the constraint view of a row made by the adapter's own getView, not a child
        // already in the list.
        list.getAdapter().getView(row[0], null, list).findViewById(R.id.constraint).performClick();
    }

    /** Types the code the TV shows (hex: the field must take letters) (or one digit off it) in the PIN dialog and confirms it. */
    private Dialog enterCode(boolean right) throws InterruptedException {
        waitFor("no PIN dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.edt_pin_code) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // For the wrong code, the first five characters are kept and the sixth is swapped, so a
        // code 3f9a27 is typed as 3f9a20 and 3f9a20 as 3f9a21.
        String code = server.getCode();
        ((EditText) dialog.findViewById(R.id.edt_pin_code)).append(right ? code : code.substring(0, 5) + (code.endsWith("0") ? "1" : "0"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    private View home() throws InterruptedException {
        // Waits for both the fragment and Singleton's connected flag before returning the view the
        // key tests click.
        waitFor("the smart-TV home did not open", () -> shown() instanceof HomeSmartTVFragment && singleton.isConnected());
        return shown().requireView();
    }

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Each event is recycled after dispatch, because obtain draws it from a shared pool.
        event.recycle();
    }

    @Test
    public void theShownCodePairsAndALaterConnectNeedsNone() throws Exception {
        chooseTheSet();
        Dialog pin = enterCode(true);
        home();

        // Drops the connection and the activity so that the second pick starts from scratch, with
        // only what the first pairing stored carried over.
        singleton.disconnectDevice();
        singleton.setConnected(false);
        activity.finish();
        activity = null;
        chooseTheSet();
        home();
        // Passes either when no new dialog appeared (the latest is still the PIN dialog) or when
        // the latest dialog has no PIN field.
        assertTrue(ShadowDialog.getLatestDialog() == pin || ShadowDialog.getLatestDialog().findViewById(R.id.edt_pin_code) == null);

        // Back on the smart-TV home: InApp's exit popup, whose Exit closes the app (#9)
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.frameLayout_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongCodeIsRefusedWithTheAppsMessage() throws Exception {
        chooseTheSet();
        enterCode(false);
        String message = activity.getString(R.string.the_entered_pin_is_incorrect_please_try_again);
        // The toast text comes from the app's own string resource, so the check matches whatever
        // text that resource holds.
        waitFor("no refusal shown", () -> ShadowToast.showedToast(message));
        assertFalse(singleton.isConnected());
        assertFalse(shown() instanceof HomeSmartTVFragment);
    }

    @Test
    public void aSetThatIsOffIsSaidToBeOffPairedBeforeOrNot() throws Exception {
        // With the server stopped before the pick, every connection attempt fails, which must
        // produce the off message.
        server.stop();
        String off = RuntimeEnvironment.getApplication().getString(R.string.tv_is_either_off_or_currently_turning_on);
        chooseTheSet();
        Thread.sleep(2000); // the attempt fails on a thread of its own; DeviceAdapter looks 500 ms (looper time) after the tap
        waitFor("the set was not said to be off", () -> ShadowToast.showedToast(off));

        Device paired = new Device();
        paired.setAddress(tv.address);
        // A stored Device with the set's address makes the second pick go the paired-before way.
        AppDatabase.getDatabase(activity).deviceDao().insert(paired);
        // Cleared so that the second wait only sees a toast from the second pick.
        ShadowToast.reset();
        chooseTheSet();
        Thread.sleep(2000);
        waitFor("the paired set was not said to be off", () -> ShadowToast.showedToast(off));
        assertFalse(singleton.isConnected());
    }

    @Test
    public void keysTextAndAppLinksReachTheSet() throws Exception {
        chooseTheSet();
        enterCode(true);
        View home = home();
        for (int id : new int[]{R.id.liner_power, R.id.liner_home, R.id.frameLayout_back, R.id.frameLayout_volume_off,
                R.id.liner_play, R.id.frameLayout_red, R.id.one, R.id.liner_menu}) {
            home.findViewById(id).performClick();
        }
        touch(home.findViewById(R.id.liner_vol_up), MotionEvent.ACTION_DOWN, 1, 1);
        // Holding for 300 ms may send several volume-up keys; the expected list needs only one
        // KEYCODE_VOLUME_UP.
        Thread.sleep(300); // held: it repeats until released
        touch(home.findViewById(R.id.liner_vol_up), MotionEvent.ACTION_UP, 1, 1);
        // Taps liner_arrow before using the pad; a down and up at the pad's centre must arrive as
        // KEYCODE_ENTER.
        home.findViewById(R.id.liner_arrow).performClick();
        View pad = home.findViewById(R.id.dPadView_remote_control);
        touch(pad, MotionEvent.ACTION_DOWN, pad.getWidth() / 2f, pad.getHeight() / 2f);
        touch(pad, MotionEvent.ACTION_UP, pad.getWidth() / 2f, pad.getHeight() / 2f);
        List<RemoteKeyCode> expected = List.of(RemoteKeyCode.KEYCODE_POWER, RemoteKeyCode.KEYCODE_HOME, RemoteKeyCode.KEYCODE_BACK,
                RemoteKeyCode.KEYCODE_MUTE, RemoteKeyCode.KEYCODE_MEDIA_PLAY_PAUSE, RemoteKeyCode.KEYCODE_PROG_RED,
                RemoteKeyCode.KEYCODE_1, RemoteKeyCode.KEYCODE_MENU, RemoteKeyCode.KEYCODE_VOLUME_UP, RemoteKeyCode.KEYCODE_ENTER);
        // containsAll ignores order and repeats, so extra volume repeats do not fail the wait.
        waitFor("not every key arrived", () -> server.keys.containsAll(expected));
        // Cleared so that the text checks below only see the keys they caused.
        server.keys.clear();

        home.findViewById(R.id.liner_keyboard).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The keyboard screen is built from the intent the home started, so it gets whatever
        // extras the home put in.
        KeyboardActivity keyboard = Robolectric.buildActivity(KeyboardActivity.class, started).setup().get();
        ((EditText) keyboard.findViewById(R.id.edt_handel_device)).setText("q");
        waitFor("the text did not arrive", () -> server.keys.contains(RemoteKeyCode.KEYCODE_Q));

        singleton.setPurchaseSuccess(true); // voice is premium: this test's own call makes the user paid
        home.findViewById(R.id.liner_voice).performClick();
        ShadowLooper.idleMainLooper();
        // The voice button starts recognition for a result; answering with yz must send Y and Z as
        // separate keys.
        Intent recognise = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(recognise, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("yz"))));
        waitFor("the spoken text did not arrive", () -> server.keys.containsAll(List.of(RemoteKeyCode.KEYCODE_Y, RemoteKeyCode.KEYCODE_Z)));

        home.findViewById(R.id.img_youtube).performClick();
        home.findViewById(R.id.img_netflix).performClick();
        // Only inclusion is checked, so other links the set receives do not fail the wait.
        waitFor("the app links did not arrive", () -> server.appLinks.containsAll(
                List.of("https://www.youtube.com", "https://www.netflix.com/title")));
    }
}
