package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

/** Stand-in for Google Mobile Ads' AppOpenAd (see MobileAds): every load ends in onAdFailedToLoad. */
public abstract class AppOpenAd {
    /**
     * All but the callback is ignored, unlike the SDK's load.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback callback) {
        AdLoadCallback.failNoFill(callback);
    }

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
