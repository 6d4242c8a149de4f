package com.google.android.ump;

import android.app.Activity;

/**
 * Stand-in for UMP's ConsentInformation (see UserMessagingPlatform): nothing is known until an
 * update is requested; the update answers that consent is not required, so ads may be requested.
 */
public final class ConsentInformation {
    private volatile boolean consentNotRequired;

    ConsentInformation() {
    }

    /**
     * activity and params are ignored and onFailure is never called; UMP asks its server and may
     * report failure.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        UserMessagingPlatform.postToMain(() -> {
            consentNotRequired = true;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        return consentNotRequired;
    }

    /** Privacy options are needed only where consent is; here that is never. */
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return consentNotRequired ? PrivacyOptionsRequirementStatus.NOT_REQUIRED : PrivacyOptionsRequirementStatus.UNKNOWN;
    }

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
