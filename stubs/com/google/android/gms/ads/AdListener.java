package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener (see MobileAds); subclasses override what they need. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
