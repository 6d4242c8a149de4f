/*
 * Maps Roku button constants to the strings getValue returns, with getEntries giving a read-only
 * list in declaration order.
 */
package com.elvebex.universalremote.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum KeycodesRoku {
    home("home"),
    /**
     * In power, powerOff and powerOn the value starts with a capital while the name does not, so
     * power yields "Power". Use getValue, not name(), when the exact text matters.
     */
    power("Power"),
    powerOff("PowerOff"),
    powerOn("PowerOn"),
    back("back"),
    up("up"),
    down("down"),
    left("left"),
    right("right"),
    select("select"),
    instantReplay("instantReplay"),
    search("search"),
    info("info"),
    rev("rev"),
    play("play"),
    pause("pause"),
    fwd("fwd"),
    VolumeMute("VolumeMute"),
    VolumeDown("VolumeDown"),
    VolumeUp("VolumeUp"),
    InputTuner("InputTuner"),
    InputHDMI1("InputHDMI1"),
    InputHDMI2("InputHDMI2"),
    InputHDMI3("InputHDMI3"),
    InputHDMI4("InputHDMI4"),
    InputAV1("InputAV1");
    private static final EnumEntries<KeycodesRoku> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    KeycodesRoku(String value) {
        this.value = value;
    }

    public static EnumEntries<KeycodesRoku> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }

}
