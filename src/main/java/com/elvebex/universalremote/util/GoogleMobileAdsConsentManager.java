/*
 * Wraps the User Messaging Platform consent flow behind one shared instance per process.
 * getInstance creates the manager once, holding the ConsentInformation for the first context it is
 * given. gatherConsent then requests a consent-info update. If the update succeeds,
 * onConsentInfoUpdated loads and shows the consent form when one is required; if it fails,
 * relayConsentOutcome hands the error straight to the caller's listener. getCanRequestAds and
 * isPrivacyOptionsRequired read the state that update leaves behind, and showPrivacyOptionsForm
 * reopens the form later.
 */
package com.elvebex.universalremote.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.ump.UserMessagingPlatform;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;

public final class GoogleMobileAdsConsentManager {
    /**
     * volatile lets the double-checked locking in Companion.getInstance see a fully built instance
     * from any thread; it stays null until the first getInstance call.
     */
    private volatile static GoogleMobileAdsConsentManager instance;
    public static final Companion Companion = new Companion();

    /**
     * Fetched once in the constructor; every status read and update request goes through this
     * object.
     */
    private final ConsentInformation consentInformation;

    private GoogleMobileAdsConsentManager(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * The single callback end of gatherConsent; on the request-failure path it receives the
     * update's FormError unchanged.
     */
    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    /**
     * Success branch of gatherConsent: shows the consent form only when the refreshed status
     * requires it, and sends the form's outcome to the listener through ConsentCompleteAdapter.
     */
    public static void onConsentInfoUpdated(Activity activity, OnConsentGatheringCompleteListener listener) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentCompleteAdapter(listener));
    }

    /**
     * Passes formError through unchanged; a null listener throws NullPointerException here.
     */
    public static void notifyConsentGatheringComplete(OnConsentGatheringCompleteListener listener, FormError formError) {
        listener.consentGatheringComplete(formError);
    }

    /**
     * Reads the consent status. Until an update
     * has been requested, the status counts as 0, so this returns false.
     */
    public final boolean getCanRequestAds() {
        return consentInformation.canRequestAds();
    }

    /**
     * True only for REQUIRED; NOT_REQUIRED gives false, and so does UNKNOWN, which is the status
     * before any update.
     */
    public final boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /**
     * Requests a consent-information update. The listener is reached
     * through the success or failure listener, not from this method.
     */
    public final void gatherConsent(
            Activity activity,
            OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
        // The debug settings force the EEA geography for the listed test device, so the form is
        // treated as required on it; they are attached to every request built here.
        ConsentDebugSettings.Builder debug = new ConsentDebugSettings.Builder(activity);
        debug.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA);
        debug.addTestDeviceHashedId("8C2ED1547D115D7DE95275D3D1C5D111");
        ConsentDebugSettings debugSettings = debug.build();
        ConsentRequestParameters.Builder paramsBuilder = new ConsentRequestParameters.Builder();
        paramsBuilder.setConsentDebugSettings(debugSettings);
        ConsentRequestParameters params = paramsBuilder.build();

        // The request runs asynchronously and only one of the two callbacks fires later, so
        // callers must wait for the listener rather than read getCanRequestAds right after this
        // returns.
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> onConsentInfoUpdated(activity, onConsentGatheringCompleteListener),
                requestConsentError -> relayConsentOutcome(onConsentGatheringCompleteListener, requestConsentError));
    }

    /**
     * Failure branch: forwards the update error without showing any form.
     */
    public static void relayConsentOutcome(OnConsentGatheringCompleteListener onConsentGatheringCompleteListener, FormError requestConsentError) {
        onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError);
    }

    /**
     * Every path tells the listener something: the form's dismissal, or an error when no form can
     * be shown.
     */
    public final void showPrivacyOptionsForm(
            Activity activity, ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener);
    }

    /** Kotlin callers reach Companion.getInstance through this. */
    public static GoogleMobileAdsConsentManager getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only the first call's context is used to build the manager; later calls ignore their
         * argument and return the same object.
         */
        public final GoogleMobileAdsConsentManager getInstance(Context context) {
            GoogleMobileAdsConsentManager returnValue = instance;
            if (returnValue == null) {
                // The unlocked read avoids locking once the manager exists; the second read inside
                // the lock stops two threads that both saw null from creating two managers.
                synchronized (this) {
                    returnValue = instance;
                    if (returnValue == null) {
                        instance = new GoogleMobileAdsConsentManager(context);
                        returnValue = instance;
                    }
                }
            }
            return returnValue;
        }
    }
}
