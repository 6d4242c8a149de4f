// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.service;

import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

/** A Google Cast receiver, found by its mDNS type. */
public class CastService extends DeviceService {
    public static final String FILTER = "_googlecast._tcp.local.";

    /**
     * Adds no protocol to the base class; ConnectSDK's CastService also plays and controls media
     * on the receiver.
     */
    public CastService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }
}
