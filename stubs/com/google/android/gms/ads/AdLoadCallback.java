package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdLoadCallback (see MobileAds): the end of a full-screen ad load. */
public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** How every load ends here. */
    public static void failNoFill(AdLoadCallback<?> callback) {
        // A helper the real AdLoadCallback lacks.
        MobileAds.postToMain(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
