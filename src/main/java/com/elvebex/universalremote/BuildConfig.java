package com.elvebex.universalremote;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.elvebex.universalremote";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 12;

  public static final String VERSION_NAME = "1.7";

  public static final String ADS_OPEN_ADS = "<ad-unit-open-ads>";

  public static final String ADS_NATIVE = "<ad-unit-native>";

  public static final String ADS_BANNER = "<ad-unit-banner>";

  public static final String ADS_INTERSTITIAL_AD = "<ad-unit-interstitial>";

  public static final String ADS_INTERSTITIALAD_OPEN_APP = "<ad-unit-interstitial-open-app>";

  public static final String ADS_INTERSTITIALAD_WELCOME_BACK = "<ad-unit-interstitial-open-app>";

  public static final String ADS_NATIVE_INTRO = "<ad-unit-native-intro>";

  public static final String ADS_NATIVE_EXIT = "<ad-unit-native-exit>";
}
