package com.elvebex.universalremote.util;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.f1_2;

import cd.v_2;

import com.google.android.gms.internal.ads.cd_2;
import com.google.android.gms.internal.ads.ye1;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.g_2;
import com.elvebex.universalremote.R;

import ia.b_2;

import la.h;

import ma.f_2;

import v8.i_2;
import v8.k_2;

/**
 * Handles in-app updates and review prompts for one activity, which is also used as the host for
 * the update flow.
 */
public final class InApp {

    private final ga.b_2 appUpdateManager;
    /**
     * The same type 1 is used for the allowed check and for starting the update flow.
     */
    private final int appUpdateType = 1;

    /**
     * Install status 11 shows the restart snackbar; handleUpdateInfoOnResume checks the same code
     * on resume.
     */
    private b_2 stateUpdatedListener = installState -> {
        if (installState.c() == 11) {
            this.popupSnackBarForCompleteUpdate();
        }
    };
    private final int MY_REQUEST_CODE = 500;
    private final Activity parentActivity;

    public InApp(Activity parentActivity) {
        this.parentActivity = parentActivity;
        ga.p_2 updateComponent;
        // The update component is created once per process, under the class lock. It uses the
        // application context when there is one, otherwise the activity.
        synchronized (ga.d_2.class) {
            if (ga.d_2.a == null) {
                Context applicationContext = parentActivity.getApplicationContext();
                ye1 contextHolder = new ye1(16,
                        applicationContext != null ? applicationContext : parentActivity);
                ga.d_2.a = new ga.p_2(contextHolder);
            }
            updateComponent = ga.d_2.a;
        }
        this.appUpdateManager = (ga.b_2) updateComponent.a.a_9();
    }

    /**
     * If the Play Store service is absent, the result fails at once with la.a_2. Otherwise the
     * request is queued on the service connection, and the review flow is launched when it
     * succeeds.
     */
    public final void requestReview(Activity activity) {
        Context applicationContext = activity.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = activity;
        }
        la.g_2 reviewManager = new la.g_2(new la.j_2(applicationContext));
        la.j_2 reviewService = reviewManager.a;
        f_2 logger = la.j_2.c;
        logger.a("requestInAppReview (%s)", reviewService.b);
        v8.y_2 result;
        if (reviewService.a == null) {
            Object[] args = new Object[0];
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", f_2.b(logger.a, "Play Store app is either not installed or not the official version", args));
            }
            result = v8.l_2.d(new la.a_2());
        } else {
            v8.j_2 taskSource = new v8.j_2<>();
            ma.o_2 serviceConnection = reviewService.a;
            h reviewRequest = new h(reviewService, taskSource, taskSource);
            synchronized (serviceConnection.f) {
                // The task is registered and its completion hook attached under one lock, before
                // the bind request is posted.
                serviceConnection.e.add(taskSource);
                taskSource.a.n(new ma.h(serviceConnection, taskSource));
            }
            synchronized (serviceConnection.f) {
                // Counts requests. A previous count above zero only causes a debug log; the bind
                // request is posted either way.
                if (serviceConnection.k.getAndIncrement() > 0) {
                    f_2 connectionLogger = serviceConnection.b;
                    Object[] args = new Object[0];
                    connectionLogger.getClass();
                    if (Log.isLoggable("PlayCore", 3)) {
                        Log.d("PlayCore", f_2.b(connectionLogger.a, "Already connected to the service.", args));
                    }
                }
            }
            ma.i_2 bindRequest = new ma.i_2(serviceConnection, taskSource, reviewRequest);
            serviceConnection.a().post(bindRequest);
            result = taskSource.a;
        }

        result.n(new InAppAdListener(reviewManager, activity));
        result.c(k_2.a, new ac.c_2());

    }

    public final b_2 getStateUpdatedListener() {
        return stateUpdatedListener;
    }

    public final void setStateUpdatedListener(b_2 stateUpdatedListener) {
        this.stateUpdatedListener = stateUpdatedListener;
    }

    public final void checkForAppUpdate() {
        v8.y_2 result = this.appUpdateManager.c();

        // Starts the flow only when availability is 2 and the configured type is allowed.
        result.o(new f1_2((nd.l_2<ga.a_2, v_2>) info -> {
            boolean isUpdateAvailable = info.a == 2;
            boolean isUpdateAllowed = info.a(ga.c_2.c(this.appUpdateType)) != null;

            if (isUpdateAvailable && isUpdateAllowed) {
                try {

                    this.appUpdateManager.d(
                            info, this.appUpdateType, this.parentActivity, this.MY_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    // A failed launch intent is rethrown unchecked, so it surfaces on the task's
                    // callback thread.
                    throw new RuntimeException(e);
                }
            }
            return v_2.a;
        }));

        // Registered on every call; onDestroy removes it.
        this.appUpdateManager.e(this.stateUpdatedListener);
    }

    /**
     * Only MY_REQUEST_CODE is handled. Cancel just logs, RESULT_OK does nothing, and any other
     * result checks again, which may restart the flow.
     */
    public final void onActivityResult(int requestCode, int resultCode) {
        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_CANCELED) {
                java.lang.System.out.println("Update canceled by user");
            } else if (resultCode != Activity.RESULT_OK) {
                checkForAppUpdate();
            }
        }
    }

    /**
     * Shows the restart snackbar again if a download finished while the activity was away.
     */
    public final void onResume() {
        ga.b_2 appUpdateManager = this.appUpdateManager;
        if (appUpdateManager != null) {
            v8.y_2 updateInfoTask = appUpdateManager.c();
            if (updateInfoTask != null) {
                SwitchFunction switchFunction = new SwitchFunction(0, this);
                updateInfoTask.o(new com.connectsdk.service.webos.lgcast.screenmirroring.service.b_2(switchFunction));
            }
        }
    }

    public final void onDestroy() {
        ga.b_2 appUpdateManager = this.appUpdateManager;
        if (appUpdateManager != null) {
            appUpdateManager.a(this.stateUpdatedListener);
        }
    }

    /**
     * Throws IllegalArgumentException when no CoordinatorLayout or FrameLayout is found from
     * fragment_container upward.
     */
    private final void popupSnackBarForCompleteUpdate() {
        View view = this.parentActivity.findViewById(R.id.fragment_container);
        int[] attrs = Snackbar.C;
        ViewGroup container = null;

        // Walk up to a CoordinatorLayout or the content frame, remembering the last FrameLayout as fallback
        while (true) {
            if ((view instanceof CoordinatorLayout) || ((view instanceof FrameLayout) && view.getId() == android.R.id.content)) {
                container = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                container = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                view = (parent instanceof View) ? (View) parent : null;
            } else {
                view = null;
            }
            if (view == null) {
                break;
            }
        }


        if (container != null) {
            final Context context = container.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs);
            int resourceId = styledAttributes.getResourceId(0, -1);
            int resourceId2 = styledAttributes.getResourceId(1, -1);
            styledAttributes.recycle();
            // Uses the Material layout only when both theme attributes resolve; otherwise it uses
            // the design layout.
            SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) inflater.inflate(resourceId != -1 && resourceId2 != -1 ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, container, false);

            Snackbar snackbar = new Snackbar(context, container, snackbarContentLayout, snackbarContentLayout);
            View messageContent = snackbar.i.getChildAt(0);
            TextView textView = ((SnackbarContentLayout) messageContent).getMessageView();
            textView.setText("An update has just been downloaded.");
            // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until it is dismissed or
            // replaced.
            snackbar.k = -2;

            ActivityClickListener tapListener = new ActivityClickListener(0, this);
            final View actionContent = snackbar.i.getChildAt(0);
            Button actionView = ((SnackbarContentLayout) actionContent).getActionView();
            // The literal is never empty, so only the else branch runs.
            if (TextUtils.isEmpty("RESTART")) {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.B = false;
            } else {
                snackbar.B = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText("RESTART");


                z9.i_2 anotherTapListener = new z9.i_2(snackbar, 0, tapListener);
                actionView.setOnClickListener(anotherTapListener);
            }

            g_2 snackbarManager = g_2.b();
            int duration = snackbar.g();

            BaseTransientBottomBar.c callback = snackbar.t;
            // Under the manager's lock: if this callback is already current, its duration is
            // updated and its timeout restarted. Otherwise it becomes the next one, replacing any
            // other pending entry. It is shown at once unless a(current, 4) returns true.
            synchronized (snackbarManager.a) {
                if (snackbarManager.c(callback)) {
                    g_2.c_2 current = snackbarManager.c;
                    current.b = duration;
                    snackbarManager.b.removeCallbacksAndMessages(current);
                    snackbarManager.d(snackbarManager.c);
                } else {
                    g_2.c_2 next = snackbarManager.d;
                    if (next == null || callback == null || next.a.get() != callback) {
                        snackbarManager.d = new g_2.c_2(duration, callback);
                    } else {
                        snackbarManager.d.b = duration;
                    }
                    g_2.c_2 current = snackbarManager.c;
                    if (current == null || !snackbarManager.a(current, 4)) {
                        snackbarManager.c = null;
                        g_2.c_2 next2 = snackbarManager.d;
                        if (next2 != null) {
                            snackbarManager.c = next2;
                            snackbarManager.d = null;
                            g_2.b_2 managerCallback = snackbarManager.c.a.get();
                            if (managerCallback != null) {
                                managerCallback.b();
                            } else {
                                snackbarManager.c = null;
                            }
                        }
                    }
                }
            }
        } else {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
    }

    /**
     * Uses the same status 11 as the install-state listener.
     */
    public static v_2 handleUpdateInfoOnResume(InApp inApp, ga.a_2 info) {
        if (info.b == 11) {
            inApp.popupSnackBarForCompleteUpdate();
        }

        return v_2.a;
    }

    public static void invokeResumeCallback(nd.l_2 callback, Object p0) {
        callback.e(p0);
    }

    public static void invokeCheckCallback(nd.l_2 callback, Object p0) {
        callback.e(p0);
    }

    /**
     * Any exception is logged and not rethrown.
     */
    public static void launchReviewFlowIfSuccessful(la.c_2 reviewManager, Activity activity, i_2 task) {
        try {
            if (task.l()) {
                la.b_2 reviewInfo = (la.b_2) task.i();
                v8.y_2 launchResult = ((la.g_2) reviewManager).a(activity, reviewInfo);

                launchResult.n(new AdLoadCallbacks());
                launchResult.c(k_2.a, new cd_2());
            } else {
                Throwable exception = task.h();
                Log.e("Rating", "error1: " + exception.getMessage());
            }
        } catch (Exception e) {
            Log.e("Rating", "error: " + e);
        }
    }

    public static void logReviewRequestError(Exception exception) {
        Log.e("Rating", "error: " + exception.getMessage());
    }


    public static void completeUpdateOnClick(InApp inApp, View view) {
        ga.b_2 appUpdateManager = inApp.appUpdateManager;
        // b() is called only when an update manager exists.
        if (appUpdateManager != null) {
            appUpdateManager.b();
        }
    }

    public static void logReviewFailure(Exception exception) {
        Log.e("Rating", "error1: " + exception.getMessage());
    }

    /**
     * The task's outcome is ignored; the rating prompt is turned off either way.
     */
    public static void disableRatingPrompt(i_2 task) {
        Singleton singleton = Singleton.Companion.getInstance();
        singleton.setShowRating(false);
    }
}
