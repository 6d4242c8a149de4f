package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads' NativeAd (see MobileAds); no instance is ever made here. */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
