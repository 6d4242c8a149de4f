package com.elvebex.universalremote.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.connectsdk.service.webos.lgcast.screenmirroring.api.b_2;
import com.google.android.gms.internal.ads.sb0;
import com.google.android.gms.internal.ads.u71;

import o8.c1_2;
import o8.d1_2;
import o8.e0_2;
import o8.g1_2;
import o8.j1_2;
import o8.n_2;
import o8.z0_2;

import oa.c_2;

import x6.c3_2;
import x6.g3_2;

import z6.w_2;

/**
 * Holds the consent information for the whole process. Get the one instance through
 * Companion.getInstance; the constructor is private.
 */
public final class GoogleMobileAdsConsentManager {
    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static GoogleMobileAdsConsentManager instance;
    public static final Companion Companion = new Companion();

    private final c_2 consentInformation;

    private GoogleMobileAdsConsentManager(Context context) {
        this.consentInformation = o8.a_2.a(context).b();
    }

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(oa.e_2 error);
    }

    /**
     * Both paths end in the dismissed listener. Statuses 1 and 3 report completion at once with a
     * null error; any other status tries to show a consent form.
     */
    public static void onConsentInfoUpdated(Activity activity, OnConsentGatheringCompleteListener listener) {
        ConsentFormDismissedListener dismissedListener = new ConsentFormDismissedListener(listener);
        d1_2 info = o8.a_2.a(activity).b();
        boolean updateRequested;
        synchronized (info.d) {
            updateRequested = info.f;
        }
        // Stored consent status stays 0 until an update has been requested
        int status;
        if (!updateRequested) {
            status = 0;
        } else {
            status = info.a.b.getInt("consent_status", 0);
        }
        if (status == 1 || status == 3) {
            dismissedListener.a(null);
        } else {
            o8.m_2 formManager = o8.a_2.a(activity).c();
            e0_2.a();
            androidx.room.j_2 successListener = new androidx.room.j_2(activity, dismissedListener);
            w_2 failureListener = new w_2(10, dismissedListener);
            formManager.getClass();
            e0_2.a();
            n_2 form = (n_2) formManager.c.get();
            // If no form has been loaded yet, the failure listener gets an error built with code 3
            // and nothing is shown.
            if (form == null) {
                failureListener.g(new c1_2(3, "No available form can be built.").a());
            } else {
                androidx.room.j_2 formFactory = (androidx.room.j_2) formManager.a.a_9();
                formFactory.b = form;
                ((o8.j_2) ((z0_2) new sb0((o8.d_2) formFactory.a, form).e).a_9()).b(successListener, failureListener);
            }
        }
    }

    public static void onConsentFormDismissed(OnConsentGatheringCompleteListener listener, oa.e_2 formError) {
        listener.consentGatheringComplete(formError);
    }

    /**
     * Reads the requested flag under the same lock gatherConsent writes it under. Until an update
     * has been requested, the status counts as 0, so this returns false.
     */
    public final boolean getCanRequestAds() {
        d1_2 info = (d1_2) this.consentInformation;
        boolean updateRequested;
        synchronized (info.d) {
            updateRequested = info.f;
        }
        int status;
        if (!updateRequested) {
            status = 0;
        } else {
            status = info.a.b.getInt("consent_status", 0);
        }
        return status == 1 || status == 3;
    }

    public final boolean isPrivacyOptionsRequired() {
        // True only when a() returns 3.
        return ((d1_2) consentInformation).a() == 3;
    }

    /**
     * Queues a consent-information update on the requester's executor. The listener is reached
     * through the success or failure listener, not from this method.
     */
    public final void gatherConsent(
            Activity activity,
            OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
        oa.a_2.a_3 debug = new oa.a_2.a_3(activity);
        // These debug settings are applied on every call, not only in some build types.
        debug.c = 1;
        debug.a.add("8C368709E54D40CE0D0E27EDE5941352");
        oa.a_2 debugSettings = debug.a();
        oa.d_2.a_2 paramsBuilder = new oa.d_2.a_2();
        paramsBuilder.a = debugSettings;
        oa.d_2 params = new oa.d_2(paramsBuilder);

        c_2 consentInformation = this.consentInformation;
        b_2 successListener = new b_2(activity, onConsentGatheringCompleteListener);
        g0.c_2 failureListener = new g0.c_2(onConsentGatheringCompleteListener);
        d1_2 info = (d1_2) consentInformation;
        // Set the flag before the task is queued, so status reads no longer force 0 once the
        // update is under way.
        synchronized (info.d) {
            info.f = true;
        }
        // Kept on info so a later retry in showPrivacyOptionsForm can reuse the same parameters.
        info.h = params;
        j1_2 requester = info.b;
        requester.getClass();
        g1_2 updateTask = new g1_2(requester, activity, params, successListener, failureListener);
        requester.c.execute(updateTask);
    }

    public static void relayConsentOutcome(OnConsentGatheringCompleteListener onConsentGatheringCompleteListener, oa.e_2 requestConsentError) {
        onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError);
    }

    /**
     * Every path tells the listener something. It is posted through e0_2.a, shown by the loaded
     * form, or sent ahead of a retry of the update.
     */
    public final void showPrivacyOptionsForm(
            Activity activity, oa.b_2.a_2 onConsentFormDismissedListener) {
        o8.m_2 formManager = o8.a_2.a(activity).c();
        formManager.getClass();
        e0_2.a();
        d1_2 info = o8.a_2.a(activity).b();
        Handler handler;
        Runnable runnable;
        if (info == null) {
            handler = e0_2.a;
            runnable = new com.google.android.gms.internal.cast.y_2(2, onConsentFormDismissedListener);
        } else {
            if (info.c.c.get() == null && info.a() != 2) {
                // The listener is notified before any retry starts; the retry does not show the
                // form afterwards.
                e0_2.a.post(new c3_2(3, onConsentFormDismissedListener));
                boolean updateRequested;
                synchronized (info.d) {
                    updateRequested = info.f;
                }
                if (updateRequested) {
                    boolean retryInProgress;
                    synchronized (info.e) {
                        retryInProgress = info.g;
                    }
                    // g stops a second retry from starting while one runs. It is set under lock e
                    // before the task is queued.
                    if (!retryInProgress) {
                        synchronized (info.e) {
                            info.g = true;
                        }
                        oa.d_2 params = info.h;
                        androidx.lifecycle.y_2 successListener = new androidx.lifecycle.y_2(19, info);
                        u71 failureListener = new u71(info);
                        j1_2 requester = info.b;
                        requester.getClass();
                        g1_2 retryTask = new g1_2(requester, activity, params, successListener, failureListener);
                        requester.c.execute(retryTask);
                        return;
                    }
                }
                // Reached only when no retry was queued; both flags are logged to say why.
                boolean consentInfoUpdateHasBeenCalled;
                synchronized (info.d) {
                    consentInfoUpdateHasBeenCalled = info.f;
                }
                boolean retryRequestIsInProgress;
                synchronized (info.e) {
                    retryRequestIsInProgress = info.g;
                }
                Log.w("UserMessagingPlatform",
                        "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInfoUpdateHasBeenCalled
                        + ", retryRequestIsInProgress=" + retryRequestIsInProgress);
                return;
            }
            if (info.a() == 2) {
                handler = e0_2.a;
                runnable = new a7.m_2(1, onConsentFormDismissedListener);
            } else {
                oa.b_2 form = (oa.b_2) formManager.d.get();
                if (form != null) {
                    form.a(activity, onConsentFormDismissedListener);
                    // After showing the form, a fresh one is loaded on executor b so the next call
                    // has a form ready.
                    Runnable reloadForm = () -> formManager.a();
                    formManager.b.execute(reloadForm);
                    return;
                }
                handler = e0_2.a;
                runnable = new g3_2(10, onConsentFormDismissedListener);
            }
        }
        handler.post(runnable);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The context from the first call builds the instance; contexts passed to later calls are
         * ignored.
         */
        public final GoogleMobileAdsConsentManager getInstance(Context context) {
            GoogleMobileAdsConsentManager returnValue = instance;
            if (returnValue == null) {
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
