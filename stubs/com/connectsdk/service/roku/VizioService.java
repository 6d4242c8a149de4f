// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.service.roku;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

/** A Vizio SmartCast TV, found by its mDNS type (the app's own Vizio speaks its REST API). */
public class VizioService extends DeviceService {
    public static final String FILTER = "_viziocast._tcp.local.";

    public VizioService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }
}
