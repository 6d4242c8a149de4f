package com.elvebex.universalremote.util;

import com.elvebex.universalremote.TestApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;

import androidx.activity.result.ActivityResult;

import com.connectsdk.device.ConnectableDevice;
import com.elvebex.universalremote.database.AppDatabase;
import com.elvebex.universalremote.database.DeviceDao;
import com.elvebex.universalremote.model.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.function.BooleanSupplier;

import tvstandin.SamsungRemote;
import tvstandin.StandInTv;

/** Samsung pairing, keys, text and apps through Singleton and RelationshipWebSocket, against a Samsung stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SamsungTest {
    { TestApp.start(); }
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Singleton singleton = Singleton.getInstance();
    private final DeviceDao dao = AppDatabase.Companion.getDatabase(activity).deviceDao();
    private final SamsungRemote remote = new SamsungRemote();
    private final List<Integer> shown = new ArrayList<>();
    private StandInTv tv;

    private ConnectableDevice startTv(String ip) throws Exception {
        tv = new StandInTv("Samsung", ip, "[TV] Samsung Q60", "Samsung Electronics", "QN55Q60").protocol(remote);
        tv.start();
        singleton.initContext(activity);
        ConnectableDevice device = new ConnectableDevice(ip, tv.name, tv.model, tv.model);
        device.setManufacturer(tv.manufacturer);
        return device;
    }

    @After
    public void stop() {
        singleton.disconnectDevice();
        tv.stop();
        // the database outlives the test (AppDatabase keeps one instance)
        AppDatabase.Companion.getDatabase(activity).clearAllTables();
    }

    private void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
        fail(what + "; the TV received " + tv.received());
    }

    private Dialog connect(ConnectableDevice device) throws InterruptedException {
        Dialog dialog = new Dialog(activity);
        int count = dao.countDevicesWithAddress(device.getIpAddress());
        singleton.handelTypeTV(device, dao, count, dialog, activity, shown::add, false, null);
        waitFor("the TV's home screen did not open", () -> shown.contains(0));
        return dialog;
    }

    @Test
    public void firstPairingStoresTheGrantedTokenAndTheSecondConnectUsesIt() throws Exception {
        ConnectableDevice device = startTv("127.0.0.40");
        Dialog dialog = connect(device);
        assertEquals(1, remote.tokens.size());
        String token = remote.tokens.iterator().next();
        Device stored = dao.getDeviceByAddress("127.0.0.40");
        assertEquals(token, stored.getToken());
        assertEquals("samsung", stored.getTypeDevice());
        assertTrue(singleton.isConnected());
        assertEquals(NameDevice.Samsung, singleton.getTypeDevice());
        assertFalse(dialog.isShowing());

        shown.clear();
        tv.clearReceived();
        connect(device);
        assertEquals(1, remote.tokens.size());
        // keys and text (here the recognised speech) go on the channel that carries the token
        singleton.getCommandByKey(KeycodeSamsung.KEY_VOLUP.getValue());
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("hello tv")));
        VoiceUtils.handleSpeechResult(new ActivityResult(Activity.RESULT_OK, spoken), singleton);
        String text = Base64.getEncoder().encodeToString("hello tv".getBytes());
        waitFor("key and text", () -> tv.received().toString().contains("\"Cmd\":\"" + text + "\""));
        assertTrue(tv.received().toString().contains("\"DataOfCmd\":\"KEY_VOLUP\""));
        for (String line : tv.received()) assertTrue(line, line.contains("&token=" + token));
    }

    @Test
    public void appsLaunchAndTheirDetailsComeFromTheConnectedTv() throws Exception {
        connect(startTv("127.0.0.41"));
        singleton.openAppOnSamsungTV("3201907018807");
        assertTrue(tv.received().contains("POST /api/v2/applications/3201907018807"));
        Singleton.SamsungApiService api = Singleton.SamsungApiClient.INSTANCE.getService();
        assertEquals("Netflix", api.getAppInfo("3201907018807").execute().body().getName());
        assertNull(api.getAppInfo("3201601007230").execute().body());
    }

    @Test
    public void aTokenTheTvDoesNotKnowIsRefusedAndTheConnectFails() throws Exception {
        ConnectableDevice device = startTv("127.0.0.42");
        Device paired = new Device();
        paired.setAddress("127.0.0.42");
        paired.setToken("12345678");
        dao.insert(paired);
        singleton.setConnected(true);
        singleton.handelTypeTV(device, dao, 1, new Dialog(activity), activity, shown::add, false, null);
        waitFor("the TV did not refuse", () -> {
            try {
                singleton.handelTypeTV(device, dao, 1, null, activity, shown::add, true, null);
                return false;
            } catch (NoSuchElementException refused) {
                return true;
            }
        });
        assertFalse(singleton.isConnected());
        assertTrue(shown.isEmpty());
        singleton.getCommandByKey(KeycodeSamsung.KEY_HOME.getValue());
        Thread.sleep(200);
        assertEquals(1, tv.received().size());
    }
}
