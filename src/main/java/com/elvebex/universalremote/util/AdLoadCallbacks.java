package com.elvebex.universalremote.util;

import com.google.android.gms.internal.ads.mz;

import f7.b_2;

import v8.i_2;

public final class AdLoadCallbacks implements b_2.c_2, v8.d_2 {
    public AdLoadCallbacks() {
    }

    @Override
    public void a(i_2 result) {
        InApp.onTaskComplete(result);
    }

    @Override
    public void b(mz nativeAd) {
        UtillsAdmobKt$loadNativeAds$1$1.onNativeAdLoaded(nativeAd);
    }
}
