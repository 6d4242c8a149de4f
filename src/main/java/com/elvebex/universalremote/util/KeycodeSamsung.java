/*
 * Defines the Samsung key constants, each storing the string that getValue returns, and exposes
 * them through getEntries as a read-only list in the declaration order below. Most values repeat
 * the constant name exactly, including odd spellings and mixed case, but several do not. Some
 * values are shared by two constants, so the mapping from value back to constant is not
 * one-to-one. Callers who need the exact text should read getValue instead of name().
 */
package com.elvebex.universalremote.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum KeycodeSamsung {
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
    /**
     * The value here is "KEY_FF", the same string KEY_FF carries further down. A search of
     * getEntries by value that stops at the first hit returns this constant, because it is
     * declared earlier.
     */
    KEY_FAST_FORWARD("KEY_FF"),
    KEY_11("KEY_11"),
    KEY_12("KEY_12"),
    KEY_16_9("KEY_16_9"),
    KEY_4_3("KEY_4_3"),
    KEY_3SPEED("KEY_3SPEED"),
    KEY_AD("KEY_AD"),
    KEY_ADDDEL("KEY_ADDDEL"),
    KEY_ALT_MHP("KEY_ALT_MHP"),
    KEY_ANGLE("KEY_ANGLE"),
    KEY_ANTENA("KEY_ANTENA"),
    KEY_ANYNET("KEY_ANYNET"),
    KEY_ANYVIEW("KEY_ANYVIEW"),
    KEY_APP_LIST("KEY_APP_LIST"),
    KEY_ASPECT("KEY_ASPECT"),
    /**
     * The KEY_AUTO_ARC_ run keeps each value identical to its name. Inserting constants among them
     * shifts the ordinal and list index of every constant declared after.
     */
    KEY_AUTO_ARC_ANTENNA_AIR("KEY_AUTO_ARC_ANTENNA_AIR"),
    KEY_AUTO_ARC_ANTENNA_CABLE("KEY_AUTO_ARC_ANTENNA_CABLE"),
    KEY_AUTO_ARC_ANTENNA_SATELLITE("KEY_AUTO_ARC_ANTENNA_SATELLITE"),
    KEY_AUTO_ARC_ANYNET_AUTO_START("KEY_AUTO_ARC_ANYNET_AUTO_START"),
    KEY_AUTO_ARC_ANYNET_MODE_OK("KEY_AUTO_ARC_ANYNET_MODE_OK"),
    KEY_AUTO_ARC_AUTOCOLOR_FAIL("KEY_AUTO_ARC_AUTOCOLOR_FAIL"),
    KEY_AUTO_ARC_AUTOCOLOR_SUCCESS("KEY_AUTO_ARC_AUTOCOLOR_SUCCESS"),
    KEY_AUTO_ARC_C_FORCE_AGING("KEY_AUTO_ARC_C_FORCE_AGING"),
    KEY_AUTO_ARC_CAPTION_ENG("KEY_AUTO_ARC_CAPTION_ENG"),
    KEY_AUTO_ARC_CAPTION_KOR("KEY_AUTO_ARC_CAPTION_KOR"),
    KEY_AUTO_ARC_CAPTION_OFF("KEY_AUTO_ARC_CAPTION_OFF"),
    KEY_AUTO_ARC_CAPTION_ON("KEY_AUTO_ARC_CAPTION_ON"),
    KEY_AUTO_ARC_JACK_IDENT("KEY_AUTO_ARC_JACK_IDENT"),
    KEY_AUTO_ARC_LNA_OFF("KEY_AUTO_ARC_LNA_OFF"),
    KEY_AUTO_ARC_LNA_ON("KEY_AUTO_ARC_LNA_ON"),
    KEY_AUTO_ARC_PIP_CH_CHANGE("KEY_AUTO_ARC_PIP_CH_CHANGE"),
    KEY_AUTO_ARC_PIP_DOUBLE("KEY_AUTO_ARC_PIP_DOUBLE"),
    KEY_AUTO_ARC_PIP_LARGE("KEY_AUTO_ARC_PIP_LARGE"),
    KEY_AUTO_ARC_PIP_LEFT_BOTTOM("KEY_AUTO_ARC_PIP_LEFT_BOTTOM"),
    KEY_AUTO_ARC_PIP_LEFT_TOP("KEY_AUTO_ARC_PIP_LEFT_TOP"),
    KEY_AUTO_ARC_PIP_RIGHT_BOTTOM("KEY_AUTO_ARC_PIP_RIGHT_BOTTOM"),
    KEY_AUTO_ARC_PIP_RIGHT_TOP("KEY_AUTO_ARC_PIP_RIGHT_TOP"),
    KEY_AUTO_ARC_PIP_SMALL("KEY_AUTO_ARC_PIP_SMALL"),
    KEY_AUTO_ARC_PIP_SOURCE_CHANGE("KEY_AUTO_ARC_PIP_SOURCE_CHANGE"),
    KEY_AUTO_ARC_PIP_WIDE("KEY_AUTO_ARC_PIP_WIDE"),
    KEY_AUTO_ARC_RESET("KEY_AUTO_ARC_RESET"),
    KEY_AUTO_ARC_USBJACK_INSPECT("KEY_AUTO_ARC_USBJACK_INSPECT"),
    KEY_AUTO_FORMAT("KEY_AUTO_FORMAT"),
    KEY_AUTO_PROGRAM("KEY_AUTO_PROGRAM"),
    KEY_AV1("KEY_AV1"),
    KEY_AV2("KEY_AV2"),
    KEY_AV3("KEY_AV3"),
    KEY_BACK_MHP("KEY_BACK_MHP"),
    KEY_BOOKMARK("KEY_BOOKMARK"),
    KEY_CALLER_ID("KEY_CALLER_ID"),
    KEY_CAPTION("KEY_CAPTION"),
    KEY_CATV_MODE("KEY_CATV_MODE"),
    KEY_CH_LIST("KEY_CH_LIST"),
    KEY_CHDOWN("KEY_CHDOWN"),
    KEY_CHUP("KEY_CHUP"),
    KEY_CLEAR("KEY_CLEAR"),
    KEY_CLOCK_DISPLAY("KEY_CLOCK_DISPLAY"),
    KEY_COMPONENT1("KEY_COMPONENT1"),
    KEY_COMPONENT2("KEY_COMPONENT2"),
    KEY_CONTENTS("KEY_CONTENTS"),
    KEY_CONVERGENCE("KEY_CONVERGENCE"),
    KEY_CONVERT_AUDIO_MAINSUB("KEY_CONVERT_AUDIO_MAINSUB"),
    KEY_CUSTOM("KEY_CUSTOM"),
    KEY_CYAN("KEY_CYAN"),
    KEY_DEVICE_CONNECT("KEY_DEVICE_CONNECT"),
    KEY_DISC_MENU("KEY_DISC_MENU"),
    KEY_DMA("KEY_DMA"),
    KEY_DNET("KEY_DNET"),
    /**
     * The returned string keeps the lower-case letter, as in "KEY_DNIe", so text built by
     * upper-casing a name will not equal these two values.
     */
    KEY_DNIe("KEY_DNIe"),
    KEY_DNSe("KEY_DNSe"),
    KEY_DOOR("KEY_DOOR"),
    KEY_DOWN("KEY_DOWN"),
    /**
     * Unlike the other KEY_ constants, these values lack the KEY_ prefix and give "VOL_UP" and
     * "VOL_DOWN". KEY_VOLUP and KEY_VOLDOWN further down carry "KEY_VOLUP" and "KEY_VOLDOWN", so
     * picking one pair or the other changes the string a caller gets.
     */
    KEY_VOL_UP("VOL_UP"),
    KEY_VOL_DOWN("VOL_DOWN"),
    KEY_DSS_MODE("KEY_DSS_MODE"),
    KEY_DTV("KEY_DTV"),
    KEY_DTV_LINK("KEY_DTV_LINK"),
    KEY_DTV_SIGNAL("KEY_DTV_SIGNAL"),
    KEY_DVD_MODE("KEY_DVD_MODE"),
    KEY_DVI("KEY_DVI"),
    KEY_DVR("KEY_DVR"),
    KEY_DVR_MENU("KEY_DVR_MENU"),
    KEY_DYNAMIC("KEY_DYNAMIC"),
    KEY_ENTER("KEY_ENTER"),
    KEY_ENTERTAINMENT("KEY_ENTERTAINMENT"),
    KEY_ESAVING("KEY_ESAVING"),
    /**
     * The KEY_EXT constants run in text order rather than numeric order, so KEY_EXT10 through
     * KEY_EXT19 come before KEY_EXT2, and getEntries iterates them that way.
     */
    KEY_EXT1("KEY_EXT1"),
    KEY_EXT10("KEY_EXT10"),
    KEY_EXT11("KEY_EXT11"),
    KEY_EXT12("KEY_EXT12"),
    KEY_EXT13("KEY_EXT13"),
    KEY_EXT14("KEY_EXT14"),
    KEY_EXT15("KEY_EXT15"),
    KEY_EXT16("KEY_EXT16"),
    KEY_EXT17("KEY_EXT17"),
    KEY_EXT18("KEY_EXT18"),
    KEY_EXT19("KEY_EXT19"),
    KEY_EXT2("KEY_EXT2"),
    KEY_EXT20("KEY_EXT20"),
    KEY_EXT21("KEY_EXT21"),
    KEY_EXT22("KEY_EXT22"),
    KEY_EXT23("KEY_EXT23"),
    KEY_EXT24("KEY_EXT24"),
    KEY_EXT25("KEY_EXT25"),
    KEY_EXT26("KEY_EXT26"),
    KEY_EXT27("KEY_EXT27"),
    KEY_EXT28("KEY_EXT28"),
    KEY_EXT29("KEY_EXT29"),
    KEY_EXT3("KEY_EXT3"),
    KEY_EXT30("KEY_EXT30"),
    KEY_EXT31("KEY_EXT31"),
    KEY_EXT32("KEY_EXT32"),
    KEY_EXT33("KEY_EXT33"),
    KEY_EXT34("KEY_EXT34"),
    KEY_EXT35("KEY_EXT35"),
    KEY_EXT36("KEY_EXT36"),
    KEY_EXT37("KEY_EXT37"),
    KEY_EXT38("KEY_EXT38"),
    KEY_EXT39("KEY_EXT39"),
    KEY_EXT4("KEY_EXT4"),
    KEY_EXT40("KEY_EXT40"),
    KEY_EXT41("KEY_EXT41"),
    KEY_EXT5("KEY_EXT5"),
    KEY_EXT6("KEY_EXT6"),
    KEY_EXT7("KEY_EXT7"),
    KEY_EXT8("KEY_EXT8"),
    KEY_EXT9("KEY_EXT9"),
    KEY_FACTORY("KEY_FACTORY"),
    KEY_FAVCH("KEY_FAVCH"),
    /**
     * Shares its value with KEY_FAST_FORWARD above; both return "KEY_FF" from getValue.
     */
    KEY_FF("KEY_FF"),
    /**
     * The trailing underscore is part of the value, so "KEY_FF_" is a different string from
     * "KEY_FF". KEY_REWIND_ below follows the same pattern.
     */
    KEY_FF_("KEY_FF_"),
    KEY_FM_RADIO("KEY_FM_RADIO"),
    KEY_GAME("KEY_GAME"),
    KEY_GREEN("KEY_GREEN"),
    KEY_GUIDE("KEY_GUIDE"),
    KEY_HDMI("KEY_HDMI"),
    KEY_HDMI1("KEY_HDMI1"),
    KEY_HDMI2("KEY_HDMI2"),
    KEY_HDMI3("KEY_HDMI3"),
    KEY_HDMI4("KEY_HDMI4"),
    KEY_HELP("KEY_HELP"),
    KEY_HOME("KEY_HOME"),
    KEY_ID_INPUT("KEY_ID_INPUT"),
    KEY_ID_SETUP("KEY_ID_SETUP"),
    KEY_INFO("KEY_INFO"),
    KEY_INSTANT_REPLAY("KEY_INSTANT_REPLAY"),
    KEY_LEFT("KEY_LEFT"),
    KEY_LINK("KEY_LINK"),
    KEY_LIVE("KEY_LIVE"),
    KEY_MAGIC_BRIGHT("KEY_MAGIC_BRIGHT"),
    KEY_MAGIC_CHANNEL("KEY_MAGIC_CHANNEL"),
    KEY_MDC("KEY_MDC"),
    KEY_MENU("KEY_MENU"),
    KEY_MIC("KEY_MIC"),
    KEY_MORE("KEY_MORE"),
    KEY_MOVIE1("KEY_MOVIE1"),
    KEY_MS("KEY_MS"),
    KEY_MTS("KEY_MTS"),
    KEY_MUTE("KEY_MUTE"),
    /**
     * KEY_UNMUTE is its own constant with its own value, separate from KEY_MUTE.
     */
    KEY_UNMUTE("KEY_UNMUTE"),
    KEY_NINE_SEPERATE("KEY_NINE_SEPERATE"),
    KEY_OPEN("KEY_OPEN"),
    KEY_PANNEL_CHDOWN("KEY_PANNEL_CHDOWN"),
    KEY_PANNEL_CHUP("KEY_PANNEL_CHUP"),
    KEY_PANNEL_ENTER("KEY_PANNEL_ENTER"),
    KEY_PANNEL_MENU("KEY_PANNEL_MENU"),
    KEY_PANNEL_POWER("KEY_PANNEL_POWER"),
    KEY_PANNEL_SOURCE("KEY_PANNEL_SOURCE"),
    KEY_PANNEL_VOLDOW("KEY_PANNEL_VOLDOW"),
    KEY_PANNEL_VOLUP("KEY_PANNEL_VOLUP"),
    KEY_PANORAMA("KEY_PANORAMA"),
    KEY_PAUSE("KEY_PAUSE"),
    KEY_PCMODE("KEY_PCMODE"),
    KEY_PERPECT_FOCUS("KEY_PERPECT_FOCUS"),
    KEY_PICTURE_SIZE("KEY_PICTURE_SIZE"),
    KEY_PIP_CHDOWN("KEY_PIP_CHDOWN"),
    KEY_PIP_CHUP("KEY_PIP_CHUP"),
    KEY_PIP_ONOFF("KEY_PIP_ONOFF"),
    KEY_PIP_SCAN("KEY_PIP_SCAN"),
    KEY_PIP_SIZE("KEY_PIP_SIZE"),
    KEY_PIP_SWAP("KEY_PIP_SWAP"),
    KEY_PLAY("KEY_PLAY"),
    KEY_PLUS100("KEY_PLUS100"),
    KEY_PMODE("KEY_PMODE"),
    KEY_POWER("KEY_POWER"),
    KEY_POWEROFF("KEY_POWEROFF"),
    /**
     * KEY_POWEROFF and KEY_POWERON each carry a value distinct from KEY_POWER.
     */
    KEY_POWERON("KEY_POWERON"),
    KEY_PRECH("KEY_PRECH"),
    KEY_PRINT("KEY_PRINT"),
    KEY_PROGRAM("KEY_PROGRAM"),
    KEY_QUICK_REPLAY("KEY_QUICK_REPLAY"),
    KEY_REC("KEY_REC"),
    KEY_RED("KEY_RED"),
    KEY_REPEAT("KEY_REPEAT"),
    KEY_RESERVED1("KEY_RESERVED1"),
    KEY_RETURN("KEY_RETURN"),
    /**
     * KEY_REWIND, KEY_REWIND_ and KEY_REW near the end are three distinct constants with three
     * distinct values.
     */
    KEY_REWIND("KEY_REWIND"),
    KEY_REWIND_("KEY_REWIND_"),
    KEY_RIGHT("KEY_RIGHT"),
    KEY_RSS("KEY_RSS"),
    KEY_RSURF("KEY_RSURF"),
    KEY_SCALE("KEY_SCALE"),
    KEY_SEFFECT("KEY_SEFFECT"),
    KEY_SETUP_CLOCK_TIMER("KEY_SETUP_CLOCK_TIMER"),
    KEY_SLEEP("KEY_SLEEP"),
    KEY_SOURCE("KEY_SOURCE"),
    KEY_SRS("KEY_SRS"),
    KEY_STANDARD("KEY_STANDARD"),
    KEY_STB_MODE("KEY_STB_MODE"),
    KEY_STILL_PICTURE("KEY_STILL_PICTURE"),
    KEY_STOP("KEY_STOP"),
    KEY_SUB_TITLE("KEY_SUB_TITLE"),
    KEY_SVIDEO1("KEY_SVIDEO1"),
    KEY_SVIDEO2("KEY_SVIDEO2"),
    KEY_SVIDEO3("KEY_SVIDEO3"),
    KEY_TOOLS("KEY_TOOLS"),
    KEY_TOPMENU("KEY_TOPMENU"),
    KEY_TTX_MIX("KEY_TTX_MIX"),
    KEY_TTX_SUBFACE("KEY_TTX_SUBFACE"),
    KEY_TURBO("KEY_TURBO"),
    KEY_TV("KEY_TV"),
    KEY_TV_MODE("KEY_TV_MODE"),
    KEY_UP("KEY_UP"),
    KEY_VCHIP("KEY_VCHIP"),
    KEY_VCR_MODE("KEY_VCR_MODE"),
    KEY_VOLDOWN("KEY_VOLDOWN"),
    KEY_VOLUP("KEY_VOLUP"),
    KEY_W_LINK("KEY_W_LINK"),
    KEY_WHEEL_LEFT("KEY_WHEEL_LEFT"),
    KEY_WHEEL_RIGHT("KEY_WHEEL_RIGHT"),
    KEY_YELLOW("KEY_YELLOW"),
    KEY_BLUE("KEY_BLUE"),
    KEY_ZOOM_IN("KEY_ZOOM_IN"),
    KEY_ZOOM_MOVE("KEY_ZOOM_MOVE"),
    KEY_ZOOM_OUT("KEY_ZOOM_OUT"),
    KEY_ZOOM1("KEY_ZOOM1"),
    KEY_ZOOM2("KEY_ZOOM2"),
    KEY_EXIT("KEY_EXIT"),
    KEY_REW("KEY_REW"),
    KEY_SMART_HUB("KEY_SMART_HUB"),
    KEY_E_MANUAL("KEY_E_MANUAL"),
    KEY_CC("KEY_CC"),
    KEY_SETTINGS("KEY_SETTINGS"),
    KEY_WATCHFREE("KEY_WATCHFREE"),
    KEY_PREV("KEY_PREV"),
    KEY_NEXT("KEY_NEXT"),
    KEY_BACKSPACE("KEY_BACKSPACE"),
    /**
     * The only constant here whose name lacks the KEY_ prefix, yet its value is "KEY_SEARCH", so
     * name() gives "SEARCH" while getValue gives the prefixed form.
     */
    SEARCH("KEY_SEARCH");
    /**
     * Built once when the class loads. values() already holds every constant here because enum
     * constants are initialized before the other static fields, and the list keeps the order
     * declared above.
     */
    private static final EnumEntries<KeycodeSamsung> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Set once in the constructor and never reassigned, so each constant always returns the same
     * string.
     */
    private final String value;

    KeycodeSamsung(String value) {
        this.value = value;
    }

    /**
     * Returns the one list stored at load time, so every call yields the same object.
     */
    public static EnumEntries<KeycodeSamsung> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }

}
