/*
 * Connects Singleton to a TV server (WebOsSsap inside StandInTv) through ConnectSDK's
 * WebOSTVService, the way the app does for a discovered set. pair connects, waits for the TV's
 * prompt, confirms it, and waits until the command callback writes 0 into home. The first test
 * then reconnects and expects no prompt. The second test starts a server without port 3000 and
 * expects a HOME key to arrive as exactly one button entry. After each test the singleton is
 * disconnected and the TV stopped.
 */
package com.elvebex.universalremote.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.WebOSTVService;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import tvstandin.StandInTv;
import tvstandin.WebOsSsap;

/** Singleton's LG members through the ConnectSDK webOS service to an LG stand-in of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class LgWebOsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Singleton singleton = Singleton.getInstance();
    private final String ip = "127.0.0." + (100 + (int) (Math.random() * 100));
    private WebOsSsap webOs;
    private StandInTv tv;
    /**
     * An array so that the lambda passed to handelTypeTV can store the latest command; -1 means
     * nothing has arrived yet, and the tests wait for 0.
     */
    private final int[] home = {-1};

    private void startTv(boolean port3000) throws Exception {
        DiscoveryManager.init(context);
        webOs = new WebOsSsap(port3000);
        tv = new StandInTv("LG", ip, "[LG] webOS TV", "LG Electronics", "OLED55C1PUB").protocol(webOs);
        tv.start();
    }

    @After
    public void stop() {
        singleton.disconnectDevice();
        singleton.setConnected(false);
        // tv is still null if startTv never ran or failed before assigning it.
        if (tv != null) tv.stop();
    }

    private static void waitFor(BooleanSupplier condition, Object what) {
        // Up to 200 rounds of idling the main looper and sleeping 25 ms, about 5 s, so that work
        // from the server's threads can reach the main looper.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("waited in vain for " + what);
    }

    /** DeviceAdapter's call for the LG set discovery found (one webOS service). */
    private void connect(boolean checkErrorConnect) {
        ConnectableDevice device = new ConnectableDevice(ip, "[LG] webOS TV", "OLED55C1PUB", "OLED55C1PUB");
        ServiceDescription description = new ServiceDescription(WebOSTVService.FILTER, "uuid:" + ip, ip);
        device.addService(new WebOSTVService(description, new ServiceConfig(description)));
        singleton.handelTypeTV(device, null, 0, null, context, cmd -> home[0] = cmd, checkErrorConnect, null);
    }

    private void pair() {
        connect(false);
        waitFor(webOs::isPrompting, "the prompt");
        // Not connected yet: the connection is held at the prompt the test has not confirmed.
        assertFalse(singleton.isConnected());
        assertTrue(webOs.confirmPrompt());
        waitFor(() -> home[0] == 0, "the home screen");
    }

    private List<String> received(String prefix) {
        List<String> found = new ArrayList<>();
        for (String entry : tv.received()) if (entry.startsWith(prefix)) found.add(entry);
        return found;
    }

    @Test
    public void pairsAfterThePromptThenReconnectsWithTheKeptKey() throws Exception {
        startTv(true);
        pair();
        assertTrue(singleton.isConnected());
        assertEquals(NameDevice.LG, singleton.getTypeDevice());

        singleton.disconnectDevice();
        singleton.setConnected(false);
        // Reset so that the wait below needs a fresh 0 from the second connect, not the one left
        // by the first.
        home[0] = -1;
        connect(false);
        waitFor(() -> home[0] == 0, "the home screen without a prompt");
        // The key kept from the first pairing must make the prompt unnecessary.
        assertFalse(webOs.isPrompting());
    }

    @Test
    public void setWithoutPort3000PairsAndTakesButtonsOverTls() throws Exception {
        startTv(false);
        pair();
        singleton.getService(KeycodeLG.HOME.getValue());
        // received keeps only the entries with the given prefix, so other traffic does not count
        // and exactly one button entry is expected.
        waitFor(() -> received("button").size() == 1, "the button");
        assertEquals(Arrays.asList("button HOME"), received("button"));
    }
}
