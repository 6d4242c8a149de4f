package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google's User Messaging Platform (UMP consent SDK, not served here). There is no
 * consent service: an update answers that consent is not required, so ads may be requested, and
 * no form is ever shown. Listeners are called on the main thread, after the asking call returns.
 */
public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    /** Consent is not required, so no form shows and the listener hears at once that it is done. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        postToMain(() -> listener.onConsentFormDismissed(null));
    }

    /** There is no privacy-options form to show: the listener gets an error saying so. */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        postToMain(() -> listener.onConsentFormDismissed(new FormError(FormError.ErrorCode.INVALID_OPERATION, "No available form can be built.")));
    }

    static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
