// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.service;

import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

/** A TV that receives AirPlay, found by its mDNS type. */
public class AirPlayService extends DeviceService {
    public static final String FILTER = "_airplay._tcp.local.";

    /**
     * Adds no protocol to the base class; ConnectSDK's AirPlayService also plays media on the TV.
     */
    public AirPlayService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }
}
