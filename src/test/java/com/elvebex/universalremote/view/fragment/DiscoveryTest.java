package com.elvebex.universalremote.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.provider.CastDiscoveryProvider;
import com.connectsdk.discovery.provider.FireTVDiscoveryProvider;
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider;
import com.connectsdk.discovery.provider.ZeroconfDiscoveryProvider;
import com.connectsdk.service.AirPlayService;
import com.connectsdk.service.CastService;
import com.connectsdk.service.DIALService;
import com.connectsdk.service.DLNAService;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.FireTVService;
import com.connectsdk.service.WebOSTVService;
import com.connectsdk.service.roku.AndroidService;
import com.connectsdk.service.roku.NewAndroidService;
import com.connectsdk.service.roku.VizioService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.TreeMap;

import tvstandin.StandInTvs;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    @After
    public void tearDown() {
        DiscoveryManager.getInstance().stop();
        StandInTvs.stopAll();
    }

    @Test
    public void findsEveryStandInTv() throws Exception {
        StandInTvs.startAll();
        DiscoveryManager.init(RuntimeEnvironment.getApplication());
        DiscoveryManager manager = DiscoveryManager.getInstance();
        manager.registerDefaultDeviceTypes();
        manager.setServiceIntegration(true);
        manager.registerDeviceService(AirPlayService.class, ZeroconfDiscoveryProvider.class);
        manager.registerDeviceService(WebOSTVService.class, SSDPDiscoveryProvider.class);
        manager.registerDeviceService(DLNAService.class, SSDPDiscoveryProvider.class);
        manager.registerDeviceService(DIALService.class, SSDPDiscoveryProvider.class);
        manager.registerDeviceService(DeviceService.class, SSDPDiscoveryProvider.class);
        manager.registerDeviceService(AndroidService.class, ZeroconfDiscoveryProvider.class);
        manager.registerDeviceService(NewAndroidService.class, ZeroconfDiscoveryProvider.class);
        manager.registerDeviceService(VizioService.class, ZeroconfDiscoveryProvider.class);
        manager.registerDeviceService(FireTVService.class, FireTVDiscoveryProvider.class);
        manager.registerDeviceService(CastService.class, CastDiscoveryProvider.class);
        manager.start();
        for (int i = 0; i < 100 && manager.getAllDevices().size() < 6; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Map<String, String> found = new TreeMap<>();
        for (ConnectableDevice d : manager.getAllDevices().values()) {
            found.put(d.getIpAddress(), d.getFriendlyName() + "/" + d.getModelName() + "/" + d.getManufacturer());
        }
        assertEquals("{127.0.0.2=Living Room Roku/Roku Ultra/Roku, 127.0.0.3=Fire TV Stick 4K/AFTMM/Amazon, "
                + "127.0.0.4=[TV] Samsung 7 Series (55)/UN55TU7000/Samsung Electronics, "
                + "127.0.0.5=[LG] webOS TV OLED55C1/OLED55C1PUB/LG Electronics, 127.0.0.6=VIZIO M55Q7-J01/M55Q7-J01/VIZIO, "
                + "127.0.0.7=Hisense 55A6H/55A6H/Hisense}", found.toString());
    }
}
