// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.service.capability;

import com.connectsdk.core.AppInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.List;

/** Starts the TV's apps by id and lists them. */
public interface Launcher {
    void launchApp(String appId, ResponseListener<Object> listener);

    void getAppList(ResponseListener<List<AppInfo>> listener);
}
