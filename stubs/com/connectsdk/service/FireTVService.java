// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.service;

import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

/** A Fire TV, found by its mDNS type (the app's own FireTv speaks its remote protocol). */
public class FireTVService extends DeviceService {
    public static final String FILTER = "_amzn-wplay._tcp.local.";

    /**
     * Adds no protocol to the base class; ConnectSDK's FireTVService also plays and controls media
     * on the TV.
     */
    public FireTVService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }
}
