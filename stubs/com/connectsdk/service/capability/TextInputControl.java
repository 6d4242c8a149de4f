// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.service.capability;

/** Types text into the TV's focused text field. */
public interface TextInputControl {
    void sendText(String text);

    /** Deletes one character. */
    void sendDelete();
}
