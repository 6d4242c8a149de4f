/*
 * Single-method callback; implementers decide what calling loadAds does.
 */
package com.elvebex.universalremote.util;

public interface ReloadAds {
    void loadAds();
}
