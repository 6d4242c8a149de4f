// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.service.sessions;

import com.connectsdk.service.DeviceService;

/** An app started on a TV: its id, its session and the service that started it. */
public class LaunchSession {
    private String appId;
    private String appName;
    private String sessionId;
    private transient DeviceService service;

    public LaunchSession() {
    }

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public DeviceService getService() { return service; }
    public void setService(DeviceService service) { this.service = service; }
}
