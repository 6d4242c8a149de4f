// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.service.sessions;

import com.connectsdk.service.DeviceService;

/** A web app running on a webOS TV: its launch session and the service that speaks to it. */
public class WebOSWebAppSession {
    private final LaunchSession launchSession;
    private final DeviceService service;

    public WebOSWebAppSession(LaunchSession launchSession, DeviceService service) {
        this.launchSession = launchSession;
        this.service = service;
    }

    public LaunchSession getLaunchSession() {
        return launchSession;
    }

    public DeviceService getService() {
        return service;
    }
}
