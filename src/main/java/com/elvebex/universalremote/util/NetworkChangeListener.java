/*
 * Single-method callback that receives a boolean connection state flag.
 */
package com.elvebex.universalremote.util;

public interface NetworkChangeListener {
    void onNetworkChanged(boolean isConnected);
}
