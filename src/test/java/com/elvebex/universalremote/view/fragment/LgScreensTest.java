/*
 * Drives MainActivity against a webOS-style TV that answers discovery and logs every message it
 * receives, so the tests assert on what the app actually sent. setUp starts the app with a
 * discovery responder and the TV before building the activity, and tearDown stops both. pick and
 * pairAndGoHome walk the user path: tap the TV's row, get the prompt dialog, answer it through
 * WebOsSsap, then wait for HomeSmartTVFragment. Waiting is done by polling that both advances
 * Robolectric's main looper and sleeps in real time, because the TV's replies arrive in real time
 * while UI callbacks run only when the looper is advanced. Each test clears the TV's log once
 * paired, so prefix filters count only the test's own traffic.
 */
package com.elvebex.universalremote.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.codertainment.dpadview.DPadView;
import com.connectsdk.device.ConnectableDevice;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.TestApp;
import com.elvebex.universalremote.adapter.AppLGAdapter;
import com.elvebex.universalremote.adapter.FavouriteAppAdapter;
import com.elvebex.universalremote.appPurchases.PurchasesActivity;
import com.elvebex.universalremote.database.AppDatabase;
import com.elvebex.universalremote.util.Singleton;
import com.elvebex.universalremote.view.KeyboardActivity;
import com.elvebex.universalremote.view.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import tvstandin.DiscoveryResponder;
import tvstandin.StandInTv;
import tvstandin.WebOsSsap;

/** An LG set picked, paired through MainActivity's prompt dialog and driven from the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class LgScreensTest {
    /**
     * The app's shared Singleton; the tests read its connection flag and switch its purchase flag
     * to reach the premium voice path.
     */
    private final Singleton singleton = Singleton.getInstance();
    // its own set and discovery address, so builds running side by side don't clash
    private final String ip = "127.0.0.54";
    /**
     * Holds the pending pairing prompt; the tests ask whether it is prompting, then confirm or
     * refuse it.
     */
    private final WebOsSsap webOs = new WebOsSsap();
    /**
     * The TV answers discovery with this service type, port and path and speaks through webOs; its
     * received() log holds entries such as "button POWER" or an ssap URI followed by a JSON
     * payload.
     */
    private final StandInTv tv = new StandInTv("LG", ip, "[LG] webOS TV OLED55C1", "LG Electronics", "OLED55C1PUB")
            .ssdp("urn:lge-com:service:webos-second-screen:1", 1780, "/").protocol(webOs);
    /**
     * The responder answers discovery for this one TV only, so DeviceFragment's list can hold no
     * other set at this address.
     */
    private final DiscoveryResponder responder = new DiscoveryResponder(List.of(tv));
    private Application app;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The app and the TV must be up before the activity is built, so that discovery started
        // during setup finds the set.
        app = TestApp.start("127.0.0.53", responder, tv);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Shuts down what setUp started, in the same pairing of responder and TV.
        TestApp.end(responder, tv);
    }

    /**
     * Polls at most 300 rounds; each round moves the looper clock 100 ms, checks, then sleeps 50
     * ms of real time, so it gives up after about 30 s of looper time and fails naming what was
     * awaited.
     */
    private static void await(BooleanSupplier condition, Object what) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        fail("waited in vain for " + what);
    }

    /**
     * Keeps the TV log's order, so the tests can assert on the sequence as well as the count.
     */
    private List<String> received(String prefix) {
        List<String> found = new ArrayList<>();
        for (String entry : tv.received()) if (entry.startsWith(prefix)) found.add(entry);
        return found;
    }

    /** The user taps the set's row in DeviceFragment's list; the prompt dialog shows. */
    private AlertDialog pick() throws InterruptedException {
        // The row index is looked up again at click time rather than reused, because the list can
        // change while discovery is still running.
        ListView list = activity.findViewById(R.id.device_list);
        await(() -> row(list) >= 0, "the LG set in DeviceFragment's list");
        list.getAdapter().getView(row(list), null, list).findViewById(R.id.constraint).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(),
                "the pairing dialog");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please confirm the connection on your TV", shadowOf(dialog).getMessage().toString());
        // The prompt is still open here; the caller decides whether it is confirmed or refused.
        assertTrue(webOs.isPrompting());
        return dialog;
    }

    private int row(ListView list) {
        // Returns -1 while the adapter is null or the set isn't listed yet, which keeps the
        // caller's await polling; each item is cast to ConnectableDevice and matched by IP.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (ip.equals(((ConnectableDevice) list.getAdapter().getItem(i)).getIpAddress())) return i;
        }
        return -1;
    }

    private HomeSmartTVFragment pairAndGoHome() throws InterruptedException {
        AlertDialog dialog = pick();
        // confirmPrompt returns true only when a prompt was pending, so this also checks that pick
        // left one open.
        assertTrue(webOs.confirmPrompt());
        await(() -> home() != null, "the smart-TV remote");
        assertFalse(dialog.isShowing());
        assertTrue(singleton.isConnected());
        // Drops the pairing traffic, so later counts such as 23 buttons start from zero.
        tv.clearReceived();
        return home();
    }

    private HomeSmartTVFragment home() {
        Object shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Gives null until the fragment is resumed, so awaiting it waits for the fragment
        // transaction to finish, not just for it to be added.
        return shown instanceof HomeSmartTVFragment && ((HomeSmartTVFragment) shown).isResumed() ? (HomeSmartTVFragment) shown : null;
    }

    private void click(int... ids) {
        for (int id : ids) activity.findViewById(id).performClick();
    }

    private static MotionEvent touch(int action, float x, float y) {
        // Down time 0, event time now, meta state 0; each call builds a fresh event.
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /** Holds the view at (x, y) for 1.2 s (the remote repeats the key every 500 ms), then lets go. */
    private static void hold(View view, float x, float y) throws InterruptedException {
        // Only real time passes during the hold; the main looper isn't advanced, and the 600 ms
        // after release lets the last repeated sends reach the TV.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        Thread.sleep(1200);
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        Thread.sleep(600);
    }

    @Test
    public void pairsThroughThePromptThenEveryKeyGroupAndQuickAppReachesTheTv() throws Exception {
        // The 18 views map one to one onto the first 18 buttons in the list below; liner_tur_stop
        // also sends PAUSE, which is why PAUSE appears twice.
        HomeSmartTVFragment home = pairAndGoHome();
        click(R.id.liner_power, R.id.liner_home, R.id.frameLayout_back, R.id.liner_info, R.id.frameLayout_input,
                R.id.frameLayout_volume_off, R.id.frameLayout_setting, R.id.frameLayout_exit, R.id.liner_play, R.id.liner_pause,
                R.id.liner_tur_stop, R.id.liner_record, R.id.liner_tur_right, R.id.frameLayout_tur_left,
                R.id.frameLayout_red, R.id.frameLayout_green, R.id.frameLayout_yellow, R.id.frameLayout_blue);
        // arrows: the d-pad's centre and a direction tapped; number pad; mouse: a swipe up and a tap
        DPadView dPad = activity.findViewById(R.id.dPadView_remote_control);
        // A press and release at the d-pad's centre sends ENTER, the 19th button.
        dPad.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, dPad.getWidth() / 2f, dPad.getHeight() / 2f));
        dPad.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, dPad.getWidth() / 2f, dPad.getHeight() / 2f));
        click(R.id.liner_key_number_1);
        // The number pad only shows after its toggle; its keys 1 and 0 make buttons 20 and 21.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.constraintLayout_layoutNumber).getVisibility());
        click(R.id.one, R.id.zero);
        click(R.id.liner_mouse_1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayout3).getVisibility());
        // onFling is called directly: y falls from 300 to 100 with a velocity of -2000, an upward
        // stroke, so UP is sent; the tap that follows sends ENTER, for 23 in all.
        home.onFling(touch(MotionEvent.ACTION_DOWN, 100, 300), touch(MotionEvent.ACTION_UP, 110, 100), 0, -2000);
        home.onSingleTapUp(touch(MotionEvent.ACTION_UP, 100, 100));
        // Waiting for the exact count before comparing keeps the assertion from racing the last
        // sends.
        await(() -> received("button").size() == 23, "23 buttons");
        assertEquals(Arrays.asList("POWER", "HOME", "BACK", "INFO", "HDMI", "MUTE", "SETTING", "EXIT", "PLAY", "PAUSE", "PAUSE",
                "REC", "RIGHT", "LEFT", "RED", "GREEN", "YELLOW", "BLUE", "ENTER", "1", "0", "UP", "ENTER"),
                names(received("button")));

        // held keys repeat until let go: volume down, channel up, the d-pad's left
        click(R.id.liner_arrow);
        // Cleared after switching back to the arrows, so only the held keys are counted below.
        tv.clearReceived();
        hold(activity.findViewById(R.id.liner_vol_down), 0, 0);
        hold(activity.findViewById(R.id.liner_ch_up), 0, 0);
        // The touch lies left of the pad's bounds; dispatchTouchEvent still delivers it, and the
        // pad reads it as LEFT.
        hold(dPad, -dPad.getWidth() - 10, 0);
        List<String> held = names(received("button"));
        // Each held key must repeat at least twice, and the size check rejects any other button;
        // the list is printed on failure.
        assertTrue(held.toString(), Collections.frequency(held, "VOLUMEDOWN") >= 2 && Collections.frequency(held, "CHANNELUP") >= 2
                && Collections.frequency(held, "LEFT") >= 2 && held.size() == Collections.frequency(held, "VOLUMEDOWN")
                + Collections.frequency(held, "CHANNELUP") + Collections.frequency(held, "LEFT"));

        click(R.id.img_youtube, R.id.img_prime, R.id.img_netflix);
        // Each quick app produces one launcher request, whose JSON carries the app id.
        await(() -> received("ssap://system.launcher").size() == 3, "three launches");
        assertEquals(Arrays.asList("ssap://system.launcher/launch {\"id\":\"youtube.leanback.v4\"}",
                "ssap://system.launcher/launch {\"id\":\"amazon\"}", "ssap://system.launcher/launch {\"id\":\"netflix\"}"),
                received("ssap://system.launcher"));
    }

    private static List<String> names(List<String> buttons) {
        List<String> names = new ArrayList<>();
        // Strips the 7-character "button " prefix, e.g. "button POWER" becomes "POWER".
        for (String button : buttons) names.add(button.substring("button ".length()));
        return names;
    }

    @Test
    public void refusedPromptLeavesTheAppNotConnected() throws Exception {
        AlertDialog dialog = pick();
        // refusePrompt returns true only while a prompt is pending.
        assertTrue(webOs.refusePrompt());
        await(() -> {
            try {
                // Each poll calls handelTypeTV with a new device for the same IP; the wait ends
                // only when that call throws NoSuchElementException, and any other outcome keeps
                // polling.
                singleton.handelTypeTV(new ConnectableDevice(ip, "", "", ""), null, 0, null, activity, activity, true, null);
                return false;
            } catch (java.util.NoSuchElementException failed) {
                return true;
            }
        }, "the failed connect");
        // A further second of looper time lets late callbacks run before the state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(singleton.isConnected());
        // After a refusal the app stays on the picker instead of moving to the remote.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DeviceFragment);
        // The prompt dialog is still showing, so it is dismissed here.
        dialog.dismiss();
    }

    @Test
    public void keyboardTextDeleteVoiceAndTheAppListWithFavourites() throws Exception {
        pairAndGoHome();
        // Earlier queued intents are dropped, so the next started activity is the keyboard's.
        shadowOf(activity).clearNextStartedActivities();
        click(R.id.liner_keyboard);
        Intent keyboardIntent = shadowOf(activity).getNextStartedActivity();
        // Robolectric only records the intent, so KeyboardActivity is built from it by hand.
        KeyboardActivity keyboard = Robolectric.buildActivity(KeyboardActivity.class, keyboardIntent).setup().get();
        EditText field = keyboard.findViewById(R.id.edt_handel_device);
        field.setText("h");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // Setting "h" sends insertText with replace 0, and DEL sends deleteCharacters with a count
        // of 1: two ime entries.
        await(() -> received("ssap://com.webos.service.ime").size() == 2, "text and delete");
        assertEquals(Arrays.asList("ssap://com.webos.service.ime/insertText {\"text\":\"h\",\"replace\":0}",
                "ssap://com.webos.service.ime/deleteCharacters {\"count\":1}"), received("ssap://com.webos.service.ime"));

        // voice is premium: the unpaid user gets the paywall, the paid one's words reach the TV
        click(R.id.liner_voice);
        // Without a purchase, the voice key opens PurchasesActivity instead of the recogniser.
        assertEquals(PurchasesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        singleton.setPurchaseSuccess(true);
        click(R.id.liner_voice);
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null, "the speech recogniser");
        Intent speech = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // Result code -1 is RESULT_OK; the single result "news" becomes the third ime entry, an
        // insertText.
        shadowOf(activity).receiveResult(speech, -1, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Collections.singletonList("news"))));
        await(() -> received("ssap://com.webos.service.ime").size() == 3, "the spoken text");
        assertEquals("ssap://com.webos.service.ime/insertText {\"text\":\"news\",\"replace\":0}", received("ssap://com.webos.service.ime").get(2));

        // the "List" tab: the TV's apps; a heart keeps Netflix as a favourite of this TV, a tap launches it
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_list);
        // The list tab shows the TV's four apps through AppLGAdapter; the item at position 1 is
        // the one made a favourite.
        RecyclerView channels = activity.findViewById(R.id.recycler_channel);
        await(() -> channels.getAdapter() instanceof AppLGAdapter && channels.getChildCount() == 4, "the app list");
        View netflix = channels.findViewHolderForAdapterPosition(1).itemView;
        netflix.findViewById(R.id.img_item_favourite).performClick();
        RecyclerView favourites = activity.findViewById(R.id.recycler_favourite);
        await(() -> favourites.getAdapter() instanceof FavouriteAppAdapter && favourites.getAdapter().getItemCount() == 1, "the favourite");
        // Favourites are stored per TV IP, and the id read back is the one from the launcher
        // payload.
        assertEquals("netflix", AppDatabase.getDatabase(app).deviceDao().getFavouritesByIp(ip).get(0).getId());
        // The list is bound again after the favourite changes, so the view holder is fetched anew.
        await(() -> channels.findViewHolderForAdapterPosition(1) != null, "the list again");
        channels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_item_Channel).performClick();
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        // A tap on the app both launches it and switches the bottom navigation back to the remote
        // tab.
        await(() -> received("ssap://system.launcher").size() == 1 && tabs.getSelectedItemId() == R.id.menu_home, "the launch and the remote");
        assertEquals("ssap://system.launcher/launch {\"id\":\"netflix\"}", received("ssap://system.launcher").get(0));
    }
}
