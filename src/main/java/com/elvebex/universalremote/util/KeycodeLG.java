/*
 * Pairs each LG button constant with the string that getValue returns, fixed when the enum class
 * loads; getEntries hands back those constants as a read-only list in declaration order, built
 * once from values().
 */
package com.elvebex.universalremote.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum KeycodeLG {
    LEFT("LEFT"),
    RIGHT("RIGHT"),
    DOWN("DOWN"),
    UP("UP"),
    HOME("HOME"),
    BACK("BACK"),
    ENTER("ENTER"),
    DASH("DASH"),
    INFO("INFO"),
    ASTERISK("ASTERISK"),
    CC("CC"),
    EXIT("EXIT"),
    MUTE("MUTE"),
    RED("RED"),
    GREEN("GREEN"),
    BLUE("BLUE"),
    YELLOW("YELLOW"),
    VOLUMEUP("VOLUMEUP"),
    VOLUMEDOWN("VOLUMEDOWN"),
    CHANNELUP("CHANNELUP"),
    CHANNELDOWN("CHANNELDOWN"),
    MENU("MENU"),
    SEARCH("SEARCH"),
    SETTING("SETTING"),
    GUIDE("GUIDE"),
    LIST("LIST"),
    HDMI("HDMI"),
    SOURCE("SOURCE"),
    PLAY("PLAY"),
    PAUSE("PAUSE"),
    /**
     * From here to NINE the value is the bare digit, not the constant name, so callers must use
     * getValue rather than name() to get "0" through "9".
     */
    ZERO("0"),
    ONE("1"),
    TWO("2"),
    THREE("3"),
    FOUR("4"),
    FIVE("5"),
    SIX("6"),
    SEVEN("7"),
    EIGHT("8"),
    NINE("9"),
    REPEAT("REPEAT"),
    /**
     * These constants carry dotted or lower-case identifiers instead of button words, so value and
     * name differ.
     */
    SEARCHVOICE("com.webos.app.voice"),
    TV_INPUT("com.webos.app.livetv"),
    YOUTUBE("youtube.leanback.v4"),
    NETFLIX("netflix"),
    PRIME_VIDEO("amazon"),
    HDMI1("HDMI1"),
    HDMI2("HDMI2"),
    HDMI3("HDMI3"),
    HDMI4("HDMI4"),
    /**
     * The value differs from the name here too; for example, RECORD gives "REC".
     */
    AV_MODE ("AV"),
    COMPONENT1 ("SCART"),
    RECORD ("REC"),
    POWER ("POWER"),
    INPUT ("INPUT");

    private static final EnumEntries<KeycodeLG> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    KeycodeLG(String value) {
        this.value = value;
    }

    public static EnumEntries<KeycodeLG> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }

}
