/*
 * Sends one POST per call to the TV's application endpoint, building the URL from the given ip and
 * appId. Connect and read each have a 5-second timeout. Any response code outside the 2xx range,
 * and any IOException, ends up in the log only, so callers never see a failure.
 */
package com.elvebex.universalremote.util;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Samsung's REST application API (port 8001). Blocking: callers run it off the main thread.
 */
public final class UtilsHttp {
    private static final String TAG = "UtilsHttp";

    /** Launches appId on the Samsung TV at ip; a missing ip or a refusal is logged. */
    public void openAppOnSamsungTV(String appId, String ip) {
        if (ip == null) {
            Log.e(TAG, "openAppOnSamsungTV: no TV address");
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL("http://" + ip + ":8001/api/v2/applications/" + appId).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int code = connection.getResponseCode();
            // Integer division puts every code from 200 to 299 at 2. For example 404 / 100 = 4, so
            // a 404 is logged.
            if (code / 100 != 2) {
                Log.e(TAG, "openAppOnSamsungTV: " + appId + " answered " + code);
            }
        } catch (IOException e) {
            Log.e(TAG, "openAppOnSamsungTV: " + e.getMessage());
        } finally {
            // connection is still null if building the URL or openConnection threw, hence the
            // check.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
