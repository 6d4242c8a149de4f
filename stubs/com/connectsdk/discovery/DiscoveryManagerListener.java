// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.discovery;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.command.ServiceCommandError;

/** Hears of the TVs discovery finds, on the main thread. */
public interface DiscoveryManagerListener {
    /**
     * Unlike ConnectSDK's listener, this stub's has no onDeviceRemoved.
     */
    void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device);

    void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device);

    /** A provider could not open its socket. */
    void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error);
}
