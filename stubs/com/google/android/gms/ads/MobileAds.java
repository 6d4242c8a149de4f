package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for Google Mobile Ads' MobileAds (play-services-ads, not served here). There is no ad
 * service: initialisation completes at once, and every ad load ends in its failure callback with
 * a no-fill LoadAdError, so the app's code goes on without an ad.
 */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus();
        postToMain(() -> listener.onInitializationComplete(status));
    }

    /** Ad callbacks arrive on the main thread, after the call that asked for them has returned. */
    public static void postToMain(Runnable runnable) {
        // Not part of the real MobileAds API.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
