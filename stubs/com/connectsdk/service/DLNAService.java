// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.service;

import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

/** A UPnP media renderer, found by SSDP. */
public class DLNAService extends DeviceService {
    public static final String FILTER = "urn:schemas-upnp-org:device:MediaRenderer:1";

    /**
     * Adds no protocol to the base class; ConnectSDK's DLNAService also plays and controls media
     * on the renderer.
     */
    public DLNAService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }
}
