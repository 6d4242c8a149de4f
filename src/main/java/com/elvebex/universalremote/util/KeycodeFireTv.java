/*
 * Lists the Fire TV remote keys, each paired with the string that getValue returns; every value
 * equals its constant's name, for example dpad_up gives "dpad_up".
 */
package com.elvebex.universalremote.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum KeycodeFireTv {
    home("home"),
    back("back"),
    menu("menu"),
    scan("scan"),
    play("play"),
    dpad_left("dpad_left"),
    dpad_right("dpad_right"),
    dpad_down("dpad_down"),
    dpad_up("dpad_up"),
    select("select"),
    backspace("backspace"),
    power("power"),
    search("search"),
    sleep("sleep"),
    settings("settings"),
    key_media_rewind("key_media_rewind"),
    key_media_fast_forward("key_media_fast_forward");

    /**
     * Built once from values(), so getEntries returns the same list on every call instead of
     * copying a fresh array the way values() does.
     */
    private static final EnumEntries<KeycodeFireTv> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    KeycodeFireTv(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static EnumEntries<KeycodeFireTv> getEntries() {
        return $ENTRIES;
    }
}
