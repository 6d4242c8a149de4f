/*
 * Lists the Vizio buttons as constants, each holding the string that getValue returns; getEntries
 * gives them back as a read-only list in the order declared here.
 */
package com.elvebex.universalremote.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum KeycodeVizio {
    KEY_MENU("KEY_MENU"),
    KEY_HOME("KEY_HOME"),
    KEY_POWER("KEY_POWER"),
    KEY_CHDOWN("KEY_CHDOWN"),
    KEY_CHUP("KEY_CHUP"),
    KEY_VOL_UP("KEY_VOL_UP"),
    KEY_VOL_DOWN("KEY_VOL_DOWN"),
    KEY_ENTER("KEY_ENTER"),
    KEY_MUTE("KEY_MUTE"),
    KEY_UNMUTE("KEY_UNMUTE"),
    KEY_LEFT("KEY_LEFT"),
    KEY_RIGHT("KEY_RIGHT"),
    KEY_UP("KEY_UP"),
    KEY_DOWN("KEY_DOWN"),
    KEY_REWIND("KEY_REWIND"),
    KEY_FF("KEY_FF"),
    KEY_STOP("KEY_STOP"),
    KEY_PLAY("KEY_PLAY"),
    KEY_PAUSE("KEY_PAUSE"),
    KEY_RETURN("KEY_RETURN"),
    KEY_INFO("KEY_INFO"),
    KEY_GUIDE("KEY_GUIDE"),
    KEY_ID_INPUT("KEY_ID_INPUT"),
    KEY_EXIT("KEY_EXIT"),
    KEY_SETTINGS("KEY_SETTINGS"),
    KEY_CC("KEY_CC"),
    KEY_0("KEY_0"),
    KEY_1("KEY_1"),
    KEY_2("KEY_2"),
    KEY_3("KEY_3"),
    KEY_4("KEY_4"),
    KEY_5("KEY_5"),
    KEY_6("KEY_6"),
    KEY_7("KEY_7"),
    KEY_8("KEY_8"),
    KEY_9("KEY_9"),
    KEY_PRECH("KEY_PRECH"),
    /**
     * The four colour keys hold a leading dot and mixed case, unlike the KEY_-prefixed values
     * above; for example, KEY_RED gives ".Red". So name() and getValue disagree for them.
     */
    KEY_RED(".Red"),
    KEY_YELLOW(".Yellow"),
    KEY_GREEN(".Green"),
    KEY_BLUE(".Blue"),
    /**
     * Like the colour keys, these two drop the KEY_ prefix in their values, giving "Backspace" and
     * "SEARCH".
     */
    KEY_BACKSPACE("Backspace"),
    KEY_SEARCH("SEARCH");

    private static final EnumEntries<KeycodeVizio> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    KeycodeVizio(String value) {
        this.value = value;
    }

    public static EnumEntries<KeycodeVizio> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }

}
