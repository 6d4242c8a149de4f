/*
 * Enumerates supported TV brands, each paired with a lowercase identifier string that getValue
 * returns.
 */
package com.elvebex.universalremote.util;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum NameDevice {
    Roku ("roku"),
    Samsung("samsung"),
    Amazon("amazon"),
    LG("lg"),
    Vizio("vizio"),
    AndroidTv("android");

    /**
     * Built once at class load, so getEntries hands back the same unmodifiable list rather than a
     * fresh array like values().
     */
    private static final EnumEntries<NameDevice> entries = EnumEntriesKt.enumEntries(values());
    private final String value;

    NameDevice(String str) {
        this.value = str;
    }

    public static EnumEntries<NameDevice> getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
