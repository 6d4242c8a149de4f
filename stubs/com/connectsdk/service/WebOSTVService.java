// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.service;

import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.config.WebOSTVServiceConfig;

/** An LG webOS TV, found by SSDP; its settings are a WebOSTVServiceConfig. */
public class WebOSTVService extends DeviceService {
    public static final String FILTER = "urn:lge-com:service:webos-second-screen:1";

    public WebOSTVService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig instanceof WebOSTVServiceConfig ? serviceConfig
                : new WebOSTVServiceConfig(serviceConfig.getServiceUUID()));
    }
}
