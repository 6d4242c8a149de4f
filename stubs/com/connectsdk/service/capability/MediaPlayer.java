// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.sessions.LaunchSession;

/** Shows a photo or plays a video or song on the TV, which fetches it from the url given. */
public interface MediaPlayer {
    /** What a launch answers: the session and the control of what plays. */
    class MediaLaunchObject {
        public LaunchSession launchSession;
        public MediaControl mediaControl;

        public MediaLaunchObject(LaunchSession launchSession, MediaControl mediaControl) {
            this.launchSession = launchSession;
            this.mediaControl = mediaControl;
        }
    }

    interface LaunchListener extends ResponseListener<MediaLaunchObject> {
    }

    void displayImage(String url, String mimeType, String title, String description, String iconSrc,
                      LaunchListener listener);

    void playMedia(String url, String mimeType, String title, String description, String iconSrc,
                   boolean shouldLoop, LaunchListener listener);
}
