/*
 * Drives the Roku remote in MainActivity against a TV speaking RokuEcp and asserts on the HTTP
 * requests it logs, each written as method and path, e.g. "POST /keypress/Power". home() connects
 * the app through Singleton.handelTypeTV with a hand-built RokuService device, waits until
 * HomeFragment shows, then clears the log so each test sees only its own requests. Touch helpers
 * feed the pad and touchpad synthetic events, advancing the main looper together with real time
 * wherever key repeat matters. tearDown resets Singleton's connection and purchase flags and wipes
 * the database, since both outlive a single test.
 */
package com.elvebex.universalremote.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.roku.RokuService;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.TestApp;
import com.elvebex.universalremote.appPurchases.PurchasesActivity;
import com.elvebex.universalremote.database.AppDatabase;
import com.elvebex.universalremote.util.Singleton;
import com.elvebex.universalremote.view.KeyboardActivity;
import com.elvebex.universalremote.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import tvstandin.StandInTv;
import tvstandin.RokuEcp;

/** The Roku remote (HomeFragment and the screens it opens) against the Roku stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RokuRemoteTest {
    /** Its own Roku set, so that parallel runs using StandInTvs.ROKU don't clash. */
    private final StandInTv tv = new StandInTv("Roku", "127.0.0.12", "Living Room Roku", "Roku", "Roku Ultra")
            .protocol(new RokuEcp());
    /**
     * Kept so tearDown can reach the app's database.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestApp.start();
        tv.start();
    }

    @After
    public void tearDown() {
        // Singleton outlives each test, so the connection and purchase flags are reset here, and
        // clearAllTables drops favourites that a later test's keyed lookups would otherwise see.
        Singleton.getInstance().disconnectDevice();
        Singleton.getInstance().setConnected(false);
        Singleton.getInstance().setPurchaseSuccess(false);
        AppDatabase.Companion.getDatabase(app).clearAllTables();
        tv.clearReceived();
        tv.stop();
    }

    @Test
    public void everyKeyReachesTheTv() throws Exception {
        // Eleven keys are clicked in order; the await doesn't fail by itself, so the exact list
        // check that follows reports any shortfall.
        MainActivity activity = home();
        int[] ids = {R.id.liner_power, R.id.liner_back, R.id.liner_home, R.id.liner_mute, R.id.liner_volume_down,
                R.id.liner_volume_up, R.id.liner_star, R.id.liner_backward, R.id.liner_resume, R.id.liner_forward,
                R.id.liner_reload};
        for (int id : ids) activity.findViewById(id).performClick();
        await(() -> tv.received().size() == ids.length);
        assertEquals(List.of("POST /keypress/Power", "POST /keypress/back", "POST /keypress/home",
                "POST /keypress/VolumeMute", "POST /keypress/VolumeDown", "POST /keypress/VolumeUp", "POST /keypress/info",
                "POST /keypress/rev", "POST /keypress/play", "POST /keypress/fwd", "POST /keypress/instantReplay"),
                tv.received());
    }

    @Test
    public void theQuickAppsLaunchTheirChannels() throws Exception {
        // Each quick app sends one launch request with its channel id in the path.
        MainActivity activity = home();
        for (int id : new int[] {R.id.img_youtube, R.id.img_netflix, R.id.img_appletv}) activity.findViewById(id).performClick();
        await(() -> tv.received().size() == 3);
        assertEquals(List.of("POST /launch/837", "POST /launch/12", "POST /launch/551012"), tv.received());
    }

    @Test
    public void dPadKeysRepeatWhileHeldAndTheTouchpadSwipesAndTaps() throws Exception {
        // Touch spots are fractions of the pad's size: h/10 is near the top for up, 0.9 of h or w
        // for down and right, w/10 for left, and the centre for select.
        MainActivity activity = home();
        View pad = activity.findViewById(R.id.dPadView_remote_control);
        int w = pad.getWidth(), h = pad.getHeight();
        press(pad, w / 2f, h / 10f, 1200);
        int ups = tv.received().size();
        // At a 500 ms repeat, 1200 ms of holding gives at least two ups; the exact count is kept
        // for the list check below.
        assertTrue("held for 1.2 s, up repeats every 500 ms: " + tv.received(), ups >= 2);
        press(pad, w / 2f, h * 0.9f, 100);
        press(pad, w / 10f, h / 2f, 100);
        press(pad, w * 0.9f, h / 2f, 100);
        press(pad, w / 2f, h / 2f, 100);
        // The wait lets any late send arrive, so an extra repeat after release would show up in
        // the exact comparison.
        Thread.sleep(600);
        List<String> keys = new ArrayList<>(Collections.nCopies(ups, "POST /keypress/up"));
        keys.addAll(List.of("POST /keypress/down", "POST /keypress/left", "POST /keypress/right", "POST /keypress/select"));
        assertEquals("nothing repeats once released", keys, tv.received());

        tv.clearReceived();
        activity.findViewById(R.id.liner_Tap).performClick();
        // The tap mode must be on before the touchpad reads strokes.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toTap).getVisibility());
        View touchpad = activity.findViewById(R.id.tabLayout);
        // (100,100) to (300,120) is mostly sideways, so right; (300,300) to (280,100) moves up
        // 200, so up; a stroke that stays on one point is a tap and sends select.
        swipe(touchpad, 100, 100, 300, 120);
        swipe(touchpad, 300, 300, 280, 100);
        swipe(touchpad, 200, 200, 200, 200);
        await(() -> tv.received().size() == 3);
        assertEquals(List.of("POST /keypress/right", "POST /keypress/up", "POST /keypress/select"), tv.received());
    }

    @Test
    public void theHdmiSheetSwitchesTheInputAndCloses() throws Exception {
        MainActivity activity = home();
        int[] ids = {R.id.btn_a_bottom_tuner, R.id.btn_b_bottom_HDMI1, R.id.btn_c_bottom_HDMI2, R.id.btn_d_bottom_HDMI3,
                R.id.btn_d_bottom_HDMI4, R.id.btn_d_bottom_AV};
        // The sheet is opened anew for each button, and idling after each click lets the fragment
        // transactions finish before the sheet is looked up.
        for (int id : ids) {
            activity.findViewById(R.id.liner_hdmi).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            BottomHDMIFragment sheet = sheet(activity);
            sheet.requireView().findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A null lookup proves the sheet removed itself after the choice.
            assertEquals("the sheet closes", null, sheet(activity));
        }
        await(() -> tv.received().size() == ids.length);
        assertEquals(List.of("POST /keypress/InputTuner", "POST /keypress/InputHDMI1", "POST /keypress/InputHDMI2",
                "POST /keypress/InputHDMI3", "POST /keypress/InputHDMI4", "POST /keypress/InputAV1"), tv.received());
    }

    @Test
    public void typedTextReachesTheTvAsTypedAndDeleteRemovesOneCharacter() throws Exception {
        // The keyboard is built from the recorded intent, since Robolectric doesn't start it.
        MainActivity activity = home();
        activity.findViewById(R.id.liner_keyboard).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        KeyboardActivity keyboard = Robolectric.buildActivity(KeyboardActivity.class, started).setup().get();
        EditText field = keyboard.findViewById(R.id.edt_handel_device);
        // Text appended at once is still sent one character per keypress, so "ab" gives two
        // requests and "c" a third.
        field.append("ab");
        field.append("c");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // DEL removes the last character locally and sends Backspace, for four requests in all.
        assertEquals("ab", field.getText().toString());
        await(() -> tv.received().size() == 4);
        assertEquals(List.of("POST /keypress/Lit_a", "POST /keypress/Lit_b", "POST /keypress/Lit_c",
                "POST /keypress/Backspace"), tv.received());
    }

    @Test
    public void voiceSendsTheRecognisedTextForAPaidUserAndOpensThePaywallOtherwise() throws Exception {
        // The first press runs unpaid, so it must reach the paywall; the second, after the
        // purchase flag is set, reaches the recogniser.
        MainActivity activity = home();
        activity.findViewById(R.id.liner_voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent paywall = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchasesActivity.class.getName(), paywall.getComponent().getClassName());

        Singleton.getInstance().setPurchaseSuccess(true);
        activity.findViewById(R.id.liner_voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent recogniser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recogniser.getAction());
        ArrayList<String> spoken = new ArrayList<>(List.of("hi tv"));
        shadowOf(activity).receiveResult(recogniser, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, spoken));
        // "hi tv" becomes five letter keypresses, with the space percent-encoded as %20.
        await(() -> tv.received().size() == 5);
        assertEquals(List.of("POST /keypress/Lit_h", "POST /keypress/Lit_i", "POST /keypress/Lit_%20",
                "POST /keypress/Lit_t", "POST /keypress/Lit_v"), tv.received());
    }

    @Test
    public void theAppListShowsTheTvsChannelsLaunchesOneAndKeepsFavouritesByTv() throws Exception {
        // The channel list shows the five apps that the TV's app query returns, in its order.
        MainActivity activity = home();
        activity.findViewById(R.id.menu_list).performClick();
        RecyclerView channels = activity.findViewById(R.id.recycler_channel);
        await(() -> channels.getAdapter() != null && channels.getChildCount() == 5);
        assertEquals(List.of("YouTube", "Netflix", "Apple TV", "Prime Video", "Hulu"), names(channels));
        tv.clearReceived();

        channels.getChildAt(1).findViewById(R.id.img_item_favourite).performClick();
        RecyclerView favourites = activity.findViewById(R.id.recycler_favourite);
        await(() -> favourites.getChildCount() == 1);
        assertEquals(List.of("Netflix"), names(favourites));
        // The favourite is stored under this TV's address with its channel id, and another IP's
        // lookup stays empty.
        assertEquals("12", AppDatabase.Companion.getDatabase(app).deviceDao().getFavouritesByIp(tv.address).get(0).getId());
        assertTrue(AppDatabase.Companion.getDatabase(app).deviceDao().getFavouritesByIp("127.0.0.9").isEmpty());

        RecyclerView shown = activity.findViewById(R.id.recycler_channel);
        // The list is fetched again after the change, so its child views are looked up afresh.
        await(() -> shown.getChildCount() >= 3); // the favourites row now takes part of the screen
        shown.getChildAt(2).findViewById(R.id.img_item_Channel).performClick();
        favourites.getChildAt(0).findViewById(R.id.img_item_Channel).performClick();
        await(() -> tv.received().size() == 3);
        // Tapping the list item and then the favourite row gives a re-read of the app list, then
        // the two launches in tap order.
        assertEquals("the list is read again, then each launch", List.of("GET /query/apps", "POST /launch/551012",
                "POST /launch/12"), tv.received());
    }

    @Test
    public void aKeyOrQuickAppPressedWhileNotConnectedOpensTheTvPicker() throws Exception {
        // No connection is made here, so each key must send nothing and open DeviceFragment
        // instead.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.menu_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.liner_power, R.id.img_youtube}) {
            activity.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            assertTrue(shown + " shows", shown instanceof DeviceFragment);
            // Popping the back stack returns to the remote before the next key is tried.
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
        // a direction held: the picker opens once, and Back returns to the remote
        shadowOf(Looper.getMainLooper()).idle();
        View pad = activity.findViewById(R.id.dPadView_remote_control);
        // A zero height would put every touch on one point, so the pad must be laid out first.
        assertTrue(pad.getHeight() > 0);
        // Held long enough to repeat, yet the picker must open only once, so a single pop goes
        // back to HomeFragment.
        press(pad, pad.getWidth() / 2f, pad.getHeight() / 10f, 1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DeviceFragment);
        activity.getSupportFragmentManager().popBackStackImmediate();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        Thread.sleep(300);
        // The real-time pause lets any stray send arrive before the log is checked for none.
        assertEquals(List.of(), tv.received());
    }

    /** MainActivity with the Roku stand-in connected as DeviceFragment connects a TV: its home screen shows. */
    private MainActivity home() throws InterruptedException {
        // The device is built by hand with port 8060 and the TV's uuid and address, so no
        // discovery is needed.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServiceDescription description = new ServiceDescription(RokuService.FILTER, tv.uuid, tv.address);
        description.setPort(8060);
        ConnectableDevice device = new ConnectableDevice(tv.address, tv.name, tv.model, tv.model);
        device.addService(new RokuService(description, new ServiceConfig(description)));
        // The flag is cleared first, so the wait below can only pass after this connect.
        Singleton.getInstance().setConnected(false);
        Singleton.getInstance().handelTypeTV(device, null, 0, null, activity, activity, false, null);
        // The identity check ensures that this device, not one from an earlier test, is the
        // connected one.
        await(() -> Singleton.getInstance().isConnected() && Singleton.getInstance().getDeviceConnected() == device);
        // A second of looper time lets the switch to HomeFragment finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        tv.clearReceived();
        return activity;
    }

    /**
     * Returns the first BottomHDMIFragment among the activity's fragments, or null once none is
     * attached.
     */
    private static BottomHDMIFragment sheet(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomHDMIFragment) return (BottomHDMIFragment) f;
        }
        return null;
    }

    /** A finger held on the pad for the given time, of the main looper (where the repeat runs) and real time alike. */
    private static void press(View pad, float x, float y, long millis) throws InterruptedException {
        // Both events use time 0; the loop runs in 50 ms steps, so 1200 ms is 24 steps of sleep
        // and looper idling.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (long held = 0; held < millis; held += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A quick stroke from one point to another (the same point: a tap). */
    private static void swipe(View view, float x1, float y1, float x2, float y2) {
        // Four moves at 10 ms spacing, each a quarter of the way: from (100,100) to (300,120), x
        // passes 150, 200, 250, 300 and y passes 105, 110, 115, 120.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    private static List<String> names(RecyclerView list) {
        // Only views currently laid out are read, not every adapter item, which is why the tests
        // wait on getChildCount.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_item_NameChannel)).getText().toString());
        }
        return names;
    }

    /** Waits (5 s at most) for what the next assertion checks. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Returns silently on timeout, leaving the next assertion to report; idle() runs tasks
        // already due without moving the looper clock.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
