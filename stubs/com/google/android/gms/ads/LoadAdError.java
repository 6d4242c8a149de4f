package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' LoadAdError (see MobileAds). */
public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error every load ends with here. */
    public static LoadAdError noFill() {
        // The real LoadAdError has no noFill factory.
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show (no ad service)");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
