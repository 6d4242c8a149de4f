// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

/** Presses a remote key on the TV, named as the TV's protocol names it. */
public interface KeyControl {
    void sendKeyCode(String keyName, ResponseListener<Object> listener);
}
