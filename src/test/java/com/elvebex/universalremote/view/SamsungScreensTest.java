/*
 * Runs MainActivity against a StandInTv set announced by a DiscoveryResponder, picks the set in
 * the device list and checks what the set receives. The helpers build on each other. chooseTheSet
 * waits for the set's row and taps it. pair also waits for the smart-TV home and for the stored
 * Device row to show a later connect than its first. Each step clears tv.received(), so assertions
 * see only what followed. waitFor both idles the looper and sleeps, since the set answers off the
 * main thread. setUp opens the DeviceDao, and tearDown hands the responder and set back to
 * TestApp.end.
 */
package com.elvebex.universalremote.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.TestApp;
import com.elvebex.universalremote.database.AppDatabase;
import com.elvebex.universalremote.database.DeviceDao;
import com.elvebex.universalremote.model.Device;
import com.elvebex.universalremote.util.Singleton;
import com.elvebex.universalremote.view.fragment.AppsDeviceFragment;
import com.elvebex.universalremote.view.fragment.HomeSmartTVFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import tvstandin.DiscoveryResponder;
import tvstandin.SamsungRemote;
import tvstandin.StandInTv;

/** A Samsung set picked in DeviceFragment, then driven from the smart-TV home, keyboard and app screens. */
@RunWith(RobolectricTestRunner.class)
public class SamsungScreensTest {
    /**
     * Pulls the key name out of the DataOfCmd field of a received line; keys() applies it to lines
     * in the order they arrived.
     */
    private static final Pattern KEY = Pattern.compile("\"DataOfCmd\":\"(KEY_\\w+)\"");
    // its own set and discovery address, so builds running side by side don't clash
    private final SamsungRemote remote = new SamsungRemote();
    /**
     * The set is announced with the given SSDP service type, port 7678 and path, and it answers
     * with SamsungRemote, whose issued tokens the first test compares with the stored one.
     */
    private final StandInTv tv = new StandInTv("Samsung", "127.0.0.44", "[TV] Samsung 7 Series (55)", "Samsung Electronics",
            "UN55TU7000").ssdp("urn:dial-multiscreen-org:service:dial:1", 7678, "/nservice/").protocol(remote);
    /**
     * Discovery answers with this one set only.
     */
    private final DiscoveryResponder responder = new DiscoveryResponder(List.of(tv));
    /**
     * Holds the connection state and the paid flag that the tests drive directly.
     */
    private final Singleton singleton = Singleton.getInstance();
    private DeviceDao dao;
    /**
     * Kept so chooseTheSet reuses a running activity; a test sets it to null to force a fresh one.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The DAO comes from the database of the app that TestApp.start returns, so tests read
        // exactly what the app stored.
        dao = AppDatabase.Companion.getDatabase(TestApp.start("127.0.0.43", responder, tv)).deviceDao();
    }

    @After
    public void tearDown() {
        TestApp.end(responder, tv);
    }

    private void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // 300 rounds of 50 ms looper time and a 20 ms sleep allow about 6 s of real time and 15 s
        // of looper time before the test fails.
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return;
            // The real sleep gives threads outside the looper time to exchange data with the set;
            // idling the looper only advances looper time.
            Thread.sleep(20);
        }
        // The message lists everything the set received, to show how far the exchange got.
        fail(what + "; the TV received " + tv.received());
    }

    /** Starts the app and taps the Samsung set's row in DeviceFragment's list. */
    private void chooseTheSet() throws InterruptedException {
        // Builds MainActivity only while no activity is held, so repeated calls reuse the same
        // screen.
        if (activity == null) activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.device_list);
        waitFor("DeviceFragment did not list the Samsung set", () -> row(list) >= 0);
        // Cleared right before the tap, so channels() and keys() see only this connect.
        tv.clearReceived();
        // getView builds a fresh row view for that position, and the click goes to its constraint
        // child rather than to a laid-out list child.
        list.getAdapter().getView(row(list), null, list).findViewById(R.id.constraint).performClick();
    }

    private int row(ListView list) {
        // Re-reads the adapter on each pass, since discovery can add rows while waitFor polls; no
        // adapter or no match gives -1.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (tv.address.equals(((ConnectableDevice) list.getAdapter().getItem(i)).getIpAddress())) return i;
        }
        return -1;
    }

    private Fragment shown() {
        // The current fragment in MainActivity's main container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Pairs, and waits until the channel that carries the token is open. */
    private View pair() throws InterruptedException {
        chooseTheSet();
        // isResumed is required as well, so requireView below has a view whose buttons can be
        // pressed.
        waitFor("the smart-TV home did not open", () -> shown() instanceof HomeSmartTVFragment && shown().isResumed());
        // keys go on the channel with the token once the set has answered on it (the stored row is updated then)
        waitFor("no channel with the token", () -> {
            // Read from the DAO on every poll, so it reflects the app's latest write; null until a
            // row exists.
            Device stored = dao.getDeviceByAddress(tv.address);
            return stored != null && stored.getLastDateConnect() > stored.getFirstDateConnect();
        });
        // Cleared so each test sees only the traffic from its own presses.
        tv.clearReceived();
        return shown().requireView();
    }

    private List<String> channels() {
        // Lines starting with WS are the channel openings the set logged, in arrival order.
        return tv.received().stream().filter(line -> line.startsWith("WS")).collect(Collectors.toList());
    }

    private List<String> keys() {
        List<String> keys = new ArrayList<>();
        for (String line : tv.received()) {
            Matcher key = KEY.matcher(line);
            // find rather than matches, since the key sits inside a longer JSON line; lines
            // without a key are skipped.
            if (key.find()) keys.add(key.group(1));
        }
        return keys;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are equal and the meta state is 0, so each call is a fresh
        // gesture at a single point.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled right after dispatch, so the view must not keep a reference to it.
        event.recycle();
    }

    /** Holds a key for 1.2 s (it repeats every 500 ms until released); the next press may come at once. */
    private void hold(View view, float x, float y) throws InterruptedException {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // 1200 ms against a 500 ms repeat leaves room for at least one repeat before release,
        // which the later check of more than one send per held key needs.
        Thread.sleep(1200);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void choosingTheSetPairsInTheConnectDialogAndAgainWithTheStoredToken() throws Exception {
        chooseTheSet();
        // The connect dialog must already be up right after the tap, with a time_connect text view
        // inside.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.time_connect) instanceof TextView);
        assertTrue(dialog.isShowing());
        waitFor("the smart-TV home did not open", () -> shown() instanceof HomeSmartTVFragment);
        // The dialog closes once the home opens.
        assertFalse(dialog.isShowing());
        String token = dao.getTokenByAddress(tv.address);
        // The set issued exactly one token, and the app stored that same one.
        assertEquals(Set.of(token), remote.tokens);
        // The first connect opens the remote channel with only the encoded name and no token.
        assertEquals("WS /api/v2/channels/samsung.remote.control?name=VW5pdmVyc2FsIFJlbW90ZQ==", channels().get(0));

        // Disconnects, marks the app not connected and drops the activity, so the next
        // chooseTheSet builds a new MainActivity and connects from scratch.
        singleton.disconnectDevice();
        singleton.setConnected(false);
        activity.finish();
        activity = null;
        chooseTheSet();
        waitFor("no second connect", () -> shown() instanceof HomeSmartTVFragment);
        // chooseTheSet cleared the log, so this is the only channel, and it carries the stored
        // token; no second pairing happens.
        assertEquals(List.of("WS /api/v2/channels/samsung.remote.control?name=VW5pdmVyc2FsIFJlbW90ZQ==&token=" + token),
                channels());
    }

    @Test
    public void everyKeyInEachModeReachesTheSetAndVolumeAndChannelRepeatWhileHeld() throws Exception {
        View home = pair();
        // Pressed in the same order as the names below. liner_key_number_1 switches to the number
        // pad and sends no key, which is why ids has 33 entries and expected has 32.
        int[] ids = {R.id.liner_power, R.id.liner_home, R.id.frameLayout_back, R.id.liner_info, R.id.frameLayout_input,
                R.id.frameLayout_volume_off, R.id.liner_record, R.id.liner_tur_right, R.id.liner_play, R.id.liner_tur_stop,
                R.id.frameLayout_tur_left, R.id.frameLayout_setting, R.id.frameLayout_exit, R.id.frameLayout_red,
                R.id.frameLayout_green, R.id.frameLayout_yellow, R.id.frameLayout_blue, R.id.liner_pause, R.id.liner_menu,
                R.id.liner_TV, R.id.linear_prech, R.id.linearLayout_ttx_mix,
                R.id.liner_key_number_1, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven,
                R.id.eight, R.id.nine, R.id.zero};
        for (int id : ids) home.findViewById(id).performClick();
        List<String> expected = new ArrayList<>(Arrays.asList("KEY_POWER", "KEY_HOME", "KEY_RETURN", "KEY_INFO", "KEY_HDMI",
                "KEY_MUTE", "KEY_REC", "KEY_FF", "KEY_PLAY", "KEY_STOP", "KEY_REWIND", "KEY_TOOLS", "KEY_EXIT", "KEY_RED",
                "KEY_GREEN", "KEY_YELLOW", "KEY_BLUE", "KEY_PAUSE", "KEY_MENU", "KEY_TV", "KEY_PRECH", "KEY_TTX_MIX",
                "KEY_1", "KEY_2", "KEY_3", "KEY_4", "KEY_5", "KEY_6", "KEY_7", "KEY_8", "KEY_9", "KEY_0"));
        // At least, not exactly, since waitFor cannot tell when sending stops; the exact order is
        // checked after the held presses.
        waitFor("not every key arrived", () -> keys().size() >= expected.size());
        // The number pad is still visible after the digits, which shows that liner_key_number_1
        // switched the mode.
        assertEquals(View.VISIBLE, home.findViewById(R.id.constraintLayout_layoutNumber).getVisibility());

        // arrows: the d-pad repeats a held direction, its centre is OK
        home.findViewById(R.id.liner_arrow).performClick();
        View pad = home.findViewById(R.id.dPadView_remote_control);
        float w = pad.getWidth(), h = pad.getHeight();
        // The centre column at a tenth of the height is the top of the pad, the up direction.
        hold(pad, w / 2, h / 10);
        touch(pad, MotionEvent.ACTION_DOWN, w / 2, h / 2);
        touch(pad, MotionEvent.ACTION_UP, w / 2, h / 2);
        // touchpad: a swipe left, a tap
        home.findViewById(R.id.liner_mouse_1).performClick();
        View touchpad = home.findViewById(R.id.tabLayout);
        // A single swipe from x 200 to 40 over 40 ms, all events sharing one down time, which is
        // read as left.
        long down = SystemClock.uptimeMillis();
        touchpad.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 100, 0));
        touchpad.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 120, 100, 0));
        touchpad.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, 40, 100, 0));
        // A stationary tap on the touchpad, which is sent as enter.
        touch(touchpad, MotionEvent.ACTION_DOWN, 100, 100);
        touch(touchpad, MotionEvent.ACTION_UP, 100, 100);
        hold(home.findViewById(R.id.liner_vol_up), 1, 1);
        hold(home.findViewById(R.id.liner_ch_down), 1, 1);
        waitFor("not every key arrived", () -> keys().contains("KEY_CHDOWN"));
        assertEquals(expected, keys().subList(0, expected.size()));
        // held is everything after the clicked keys: arrows, touchpad, volume and channel.
        List<String> held = keys().subList(expected.size(), keys().size()), pressed = new ArrayList<>();
        // Collapses runs of the same key, so UP, UP, UP counts as one press in pressed while held
        // keeps the repeats.
        for (String key : held) if (pressed.isEmpty() || !pressed.get(pressed.size() - 1).equals(key)) pressed.add(key);
        assertEquals(List.of("KEY_UP", "KEY_ENTER", "KEY_LEFT", "KEY_ENTER", "KEY_VOLUP", "KEY_CHDOWN"), pressed);
        // Only the held keys must arrive more than once; the swipe and taps are not checked for
        // repeats.
        for (String key : List.of("KEY_UP", "KEY_VOLUP", "KEY_CHDOWN")) assertTrue(key, Collections.frequency(held, key) > 1);
    }

    @Test
    public void theKeyboardAndVoiceSendTheWholeText() throws Exception {
        pair().findViewById(R.id.liner_keyboard).performClick();
        // MainActivity starts KeyboardActivity, and the test builds it from that same Intent so it
        // sees what MainActivity passed.
        Intent started = shadowOf(activity).getNextStartedActivity();
        KeyboardActivity keyboard = Robolectric.buildActivity(KeyboardActivity.class, started).setup().get();
        ((EditText) keyboard.findViewById(R.id.edt_handel_device)).setText("hi");
        // Text goes out Base64-encoded in the Cmd field, so the expected value is encoded the same
        // way; setting the text is enough to send it.
        String typed = Base64.getEncoder().encodeToString("hi".getBytes());
        waitFor("the text did not arrive", () -> tv.received().toString().contains("\"Cmd\":\"" + typed + "\""));

        // The paid flag is set before voice is tapped, so the recogniser gets started.
        singleton.setPurchaseSuccess(true);
        shown().requireView().findViewById(R.id.liner_voice).performClick();
        ShadowLooper.idleMainLooper();
        // Takes the started recogniser Intent from the shadow and answers it with RESULT_OK and
        // one recognised phrase.
        Intent recognise = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(recognise, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("hello tv"))));
        String spoken = Base64.getEncoder().encodeToString("hello tv".getBytes());
        // The spoken phrase arrives whole, encoded like typed text.
        waitFor("the spoken text did not arrive", () -> tv.received().toString().contains("\"Cmd\":\"" + spoken + "\""));
    }

    @Test
    public void quickAppButtonsAndTheAppListLaunchByIdAndTheHeartKeepsAFavourite() throws Exception {
        View home = pair();
        home.findViewById(R.id.img_youtube).performClick();
        home.findViewById(R.id.img_prime).performClick();
        home.findViewById(R.id.img_netflix).performClick();
        // Each quick-launch button sends one POST naming an app id; counting POST lines waits for
        // all three.
        waitFor("the three apps did not launch", () -> tv.received().stream().filter(l -> l.startsWith("POST")).count() == 3);
        // containsAll rather than an ordered list, since the three launches are only checked for
        // presence.
        assertTrue(tv.received().containsAll(List.of("POST /api/v2/applications/111299001912",
                "POST /api/v2/applications/3201910019365", "POST /api/v2/applications/3201907018807")));

        tv.clearReceived();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_list);
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_isNativeAds);
        assertTrue(list instanceof AppsDeviceFragment);
        RecyclerView apps = list.requireView().findViewById(R.id.recycler_channel);
        waitFor("the app list did not fill", () -> apps.getAdapter() != null && apps.getAdapter().getItemCount() == 3);
        // Measured and laid out by hand so the RecyclerView creates child views the test can
        // click.
        apps.measure(0, 0);
        apps.layout(0, 0, 1000, 3000);
        View first = apps.getChildAt(0);
        String name = ((TextView) first.findViewById(R.id.txt_item_NameChannel)).getText().toString();
        // Maps the shown name back to its id through SamsungRemote.APPS, so the test follows
        // whatever order the list uses.
        String id = SamsungRemote.APPS.entrySet().stream().filter(e -> e.getValue().equals(name)).findFirst().get().getKey();
        first.findViewById(R.id.img_item_Channel).performClick();
        waitFor("the listed app did not launch", () -> tv.received().contains("POST /api/v2/applications/" + id));
        first.findViewById(R.id.img_item_favourite).performClick();
        // The heart stores the app as a favourite under its id, exactly once.
        waitFor("no favourite", () -> dao.countFavouriteWithId(id) == 1);
    }

    @Test
    public void aTokenTheSetDoesNotKnowIsRefusedAndThePickerSaysSo() throws Exception {
        // Stores a token the set never issued, so the app connects with it and the set refuses.
        Device paired = new Device();
        paired.setAddress(tv.address);
        paired.setToken("12345678");
        dao.insert(paired);
        chooseTheSet();
        // The refusal shows up as a toast with the off-or-turning-on message.
        waitFor("no refusal shown", () -> activity.getString(R.string.tv_is_either_off_or_currently_turning_on)
                .equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the app is neither connected nor on the smart-TV home.
        assertFalse(singleton.isConnected());
        assertFalse(shown() instanceof HomeSmartTVFragment);
    }
}
