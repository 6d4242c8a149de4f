package com.google.android.ump;

/** Stand-in for UMP's ConsentForm (see UserMessagingPlatform): no form is ever shown here. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
