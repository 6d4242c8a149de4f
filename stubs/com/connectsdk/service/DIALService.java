// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.service;

import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A DIAL server (second-screen app launching), found by SSDP. */
public class DIALService extends DeviceService {
    public static final String FILTER = "urn:dial-multiscreen-org:service:dial:1";
    private static final List<String> registeredApps = new CopyOnWriteArrayList<>();

    /**
     * Adds no protocol to the base class; ConnectSDK's DIALService also launches apps on the TV.
     */
    public DIALService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    /** Names a DIAL app that this app may start on TVs. */
    public static void registerApp(String appId) {
        if (!registeredApps.contains(appId)) registeredApps.add(appId);
    }

    public static List<String> getRegisteredApps() {
        return registeredApps;
    }
}
