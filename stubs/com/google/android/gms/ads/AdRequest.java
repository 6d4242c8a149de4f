package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest (see MobileAds): an empty request. */
public final class AdRequest {
    /** The code of the LoadAdError that every load ends with: no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
