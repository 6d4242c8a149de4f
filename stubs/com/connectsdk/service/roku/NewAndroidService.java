// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.service.roku;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

/** An Android TV announcing the remote protocol v2 (the app's own AndroidRemoteTv speaks it). */
public class NewAndroidService extends DeviceService {
    public static final String FILTER = "_androidtvremote2._tcp.local.";

    public NewAndroidService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }
}
