package com.elvebex.universalremote.util;

import oa.b_2;
import oa.e_2;

public final class ConsentCompleteAdapter implements b_2.a_2 {
    public final GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener;

    public ConsentCompleteAdapter(GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
        this.listener = onConsentGatheringCompleteListener;
    }

    @Override
    public final void a(e_2 error) {
        GoogleMobileAdsConsentManager.notifyConsentGatheringComplete(this.listener, error);
    }
}
