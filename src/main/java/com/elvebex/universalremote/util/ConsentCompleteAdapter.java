/*
 * Turns a consent-form dismissal into a consent-gathering-complete notification by handing the
 * listener captured at construction and the dismissal's FormError to
 * GoogleMobileAdsConsentManager.notifyConsentGatheringComplete.
 */
package com.elvebex.universalremote.util;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentCompleteAdapter implements ConsentForm.OnConsentFormDismissedListener {
    public final GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener;

    public ConsentCompleteAdapter(GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
        this.listener = onConsentGatheringCompleteListener;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        // The FormError is passed on unchanged, whether or not it is null.
        GoogleMobileAdsConsentManager.notifyConsentGatheringComplete(this.listener, error);
    }
}
