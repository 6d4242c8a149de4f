package com.elvebex.universalremote.util;

import com.google.android.gms.internal.measurement.q4_2;

import id.a_2;

public enum NameDevice {
    Roku ("roku"),
    Samsung("samsung"),
    Amazon("amazon"),
    LG("lg"),
    Vizio("vizio"),
    /**
     * The stored value is "android", not the constant's name.
     */
    AndroidTv("android");

    /**
     * Built once from values() when the enum class loads.
     */
    private static final a_2 entries = q4_2.o(values());
    private final String value;

    NameDevice(String str) {
        this.value = str;
    }

    public static a_2<NameDevice> getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
