package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' banner AdView (see MobileAds): an empty view whose every load
 * ends in its listener's onAdFailedToLoad with a no-fill error.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Never fetches a banner, unlike the real AdView; it always fails with no-fill.
        AdListener listener = adListener;
        if (listener != null) {
            MobileAds.postToMain(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }

    /** The banner is done with: its listener hears nothing more. */
    public void destroy() {
        adListener = null;
    }
}
