/*
 * Holds one constant per app, each with an app id string that currently equals its constant name;
 * getAppId returns that string, and getEntries lists the constants in declaration order.
 */
package com.elvebex.universalremote.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum KeycodeVizioLaunchApp {
    Youtube("Youtube"),
    Netflix("Netflix"),
    Appletv("Appletv"),
    Primevideo("Primevideo"),
    WatchFree("WatchFree");

    private static final EnumEntries<KeycodeVizioLaunchApp> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String appId;

    KeycodeVizioLaunchApp(String appId) {
        this.appId = appId;
    }

    public static EnumEntries<KeycodeVizioLaunchApp> getEntries() {
        return $ENTRIES;
    }

    public final String getAppId() {
        return appId;
    }
}
