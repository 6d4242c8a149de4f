/*
 * Tests DeviceFragment inside MainActivity, with six TVs from StandInTvs answering on loopback.
 * setUp starts them, clears the Roku's record of requests and waits until the picker lists all
 * six; tearDown stops them. One test connects the Roku by tapping its row, then disconnects
 * through the home's dialog. The other stops the Roku first and expects the app's error toast.
 * waitFor alternates real sleeps, which let network threads run, with looper time.
 */
package com.elvebex.universalremote.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.connectsdk.device.ConnectableDevice;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.TestApp;
import com.elvebex.universalremote.util.Singleton;
import com.elvebex.universalremote.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import tvstandin.StandInTvs;

/** The TV picker as MainActivity opens it, with the stand-in TVs on loopback. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {
    private MainActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        StandInTvs.startAll();
        // Cleared so the later check on received() sees only this test's requests.
        StandInTvs.ROKU.clearReceived();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.device_list);
        // Both tests need the full list, so setup waits until all six rows are there.
        waitFor(() -> list.getAdapter().getCount() == 6);
    }

    @After
    public void tearDown() {
        StandInTvs.stopAll();
    }

    @Test
    public void listsTheSixTvsAndConnectsTheRokuUntilDisconnect() throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 6; i++) names.add(((ConnectableDevice) list.getAdapter().getItem(i)).getFriendlyName());
        // The names are checked in the adapter's order; row() later finds a row by this same
        // friendly name.
        assertEquals(Arrays.asList("[LG] webOS TV OLED55C1", "[TV] Samsung 7 Series (55)", "Fire TV Stick 4K",
                "Hisense 55A6H", "Living Room Roku", "VIZIO M55Q7-J01"), names);

        row("Living Room Roku").performClick();
        waitFor(() -> {
            TextView label = activity.findViewById(R.id.tv_nameDevice);
            return label != null && label.getText().toString().equals("Living Room Roku");
        });
        // Connecting must have asked the Roku for its device info.
        assertTrue(StandInTvs.ROKU.received().contains("GET /query/device-info"));

        // The label is taken before the disconnect, because this same TextView is expected to show
        // tap_connect_device afterwards.
        TextView label = activity.findViewById(R.id.tv_nameDevice);
        activity.findViewById(R.id.liner_text_device).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btnDisconnect).performClick();
        idle();
        assertEquals(activity.getString(R.string.tap_connect_device), label.getText().toString());
        assertFalse(Singleton.getInstance().isConnectedCustom());
    }

    @Test
    public void aTvThatDoesNotAnswerEndsInTheErrorMessage() throws Exception {
        // The Roku is stopped before the tap, so the connection attempt gets no answer.
        StandInTvs.ROKU.stop();
        row("Living Room Roku").performClick();
        String message = activity.getString(R.string.tv_is_either_off_or_currently_turning_on);
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    private View row(String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((ConnectableDevice) list.getAdapter().getItem(i)).getFriendlyName())) {
                // The row is a fresh view from getView, not the one on screen, and its constraint
                // view takes the tap.
                return list.getAdapter().getView(i, null, list).findViewById(R.id.constraint);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets the network threads and the main looper run until done holds (10 s at most). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds, each a 25 ms sleep plus 50 ms of looper time; the final assert fails
        // the test if done never held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
