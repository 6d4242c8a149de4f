/*
 * Bundles Play Core in-app services for one host activity: reviews, app updates, and the exit and
 * no-ads dialogs shown on Back. checkForAppUpdate asks for update info and starts the update flow
 * when an update is both available and allowed. It also registers stateUpdatedListener, which pops
 * a restart snackbar once the download finishes. onResume re-queries that state, and onDestroy
 * unregisters the listener. requestReview fetches ReviewInfo and launches the review flow from its
 * completion callback, logging any failure.
 */
package com.elvebex.universalremote.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.android.billingclient.api.ProductDetails;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.appPurchases.PurchasesActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public final class InApp {

    private final AppUpdateManager appUpdateManager;
    private final int appUpdateType = 1;

    /**
     * Runs on every install state change; only DOWNLOADED, where the update is fetched but not yet
     * installed, triggers the restart prompt.
     */
    private InstallStateUpdatedListener stateUpdatedListener = installState -> {
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            this.popupSnackBarForCompleteUpdate();
        }
    };
    /**
     * Request code passed to startUpdateFlowForResult; onActivityResult matches on it to recognise
     * the update flow's result.
     */
    private final int MY_REQUEST_CODE = 500;
    private final Activity parentActivity;

    public InApp(Activity parentActivity) {
        this.parentActivity = parentActivity;
        // The same activity also starts the update flow and is searched for the snackbar's view.
        this.appUpdateManager = AppUpdateManagerFactory.create(parentActivity);
    }

    /**
     * If the Play Store service is absent, the result fails at once with a ReviewException. Otherwise the
     * request is queued on the service connection, and the review flow is launched when it
     * succeeds.
     */
    public final void requestReview(Activity activity) {
        // Falls back to the activity itself when it has no application context, so
        // ReviewManagerFactory never gets null.
        Context applicationContext = activity.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = activity;
        }
        ReviewManager reviewManager = ReviewManagerFactory.create(applicationContext);
        Task<ReviewInfo> result = reviewManager.requestReviewFlow();

        // The complete listener launches the flow on success; the failure listener runs on the
        // main thread and only logs.
        result.addOnCompleteListener(new InAppAdListener(reviewManager, activity));
        result.addOnFailureListener(TaskExecutors.MAIN_THREAD, InApp::logReviewRequestError);

    }

    public final InstallStateUpdatedListener getStateUpdatedListener() {
        return stateUpdatedListener;
    }

    public final void setStateUpdatedListener(InstallStateUpdatedListener stateUpdatedListener) {
        this.stateUpdatedListener = stateUpdatedListener;
    }

    public final void checkForAppUpdate() {
        Task<AppUpdateInfo> result = this.appUpdateManager.getAppUpdateInfo();

        // updateInfo reaches the lambda through invokeCheckCallback; nothing starts unless the
        // update is available and the configured type is allowed.
        result.addOnSuccessListener(updateInfo -> invokeCheckCallback((nd.l_2<AppUpdateInfo, Unit>) info -> {
            boolean isUpdateAvailable = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE;
            boolean isUpdateAllowed = info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(this.appUpdateType));

            if (isUpdateAvailable && isUpdateAllowed) {
                try {

                    this.appUpdateManager.startUpdateFlowForResult(
                            info, this.appUpdateType, this.parentActivity, this.MY_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    // A failed intent send becomes an unchecked exception thrown inside the task's
                    // success callback.
                    throw new RuntimeException(e);
                }
            }
            return Unit.INSTANCE;
        }, updateInfo));

        // Registered right away, not inside the callback, so install progress is watched while the
        // info task is still pending; each call registers the listener again.
        this.appUpdateManager.registerListener(this.stateUpdatedListener);
    }

    public final void onActivityResult(int requestCode, int resultCode) {
        // Only results for MY_REQUEST_CODE are handled: a cancel is just printed, RESULT_OK does
        // nothing, and any other code runs the whole check again.
        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_CANCELED) {
                java.lang.System.out.println("Update canceled by user");
            } else if (resultCode != Activity.RESULT_OK) {
                checkForAppUpdate();
            }
        }
    }

    public final void onResume() {
        AppUpdateManager appUpdateManager = this.appUpdateManager;
        if (appUpdateManager != null) {
            Task<AppUpdateInfo> updateInfoTask = appUpdateManager.getAppUpdateInfo();
            if (updateInfoTask != null) {
                SwitchFunction switchFunction = new SwitchFunction(0, this);
                // Update info from each resume is passed to switchFunction through
                // invokeResumeCallback.
                updateInfoTask.addOnSuccessListener(info -> invokeResumeCallback(switchFunction, info));
            }
        }
    }

    public final void onDestroy() {
        AppUpdateManager appUpdateManager = this.appUpdateManager;
        if (appUpdateManager != null) {
            // This removes whichever listener the field holds now; if setStateUpdatedListener
            // replaced it after registration, the earlier one stays registered.
            appUpdateManager.unregisterListener(this.stateUpdatedListener);
        }
    }

    private final void popupSnackBarForCompleteUpdate() {
        // Starts from the fragment container; if the layout has no such id, view is null and the
        // loop ends with no container.
        View view = this.parentActivity.findViewById(R.id.fragment_container);
        ViewGroup container = null;

        // Walk up to a CoordinatorLayout or the content frame, remembering the last FrameLayout as fallback
        while (true) {
            // A CoordinatorLayout or the content frame ends the search at once; any other
            // FrameLayout is only kept as a fallback while climbing, so the outermost one found
            // wins if neither appears.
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

            ActivityClickListener tapListener = new ActivityClickListener(0, this);
            Snackbar.make(context, container, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RESTART", tapListener).show();
        } else {
            // Reached when no FrameLayout or CoordinatorLayout lies between fragment_container and
            // the root, including when that view is missing.
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
    }

    /**
     * Shows the restart snackbar when an update finished downloading earlier; returns Unit so it
     * fits a Kotlin function type.
     */
    public static Unit handleUpdateInfoOnResume(InApp inApp, AppUpdateInfo info) {
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            inApp.popupSnackBarForCompleteUpdate();
        }

        return Unit.INSTANCE;
    }

    public static void invokeResumeCallback(nd.l_2 callback, Object p0) {
        callback.e(p0);
    }

    public static void invokeCheckCallback(nd.l_2 callback, Object p0) {
        callback.e(p0);
    }

    /**
     * Runs when requestReviewFlow completes: on success it launches the review flow with the
     * obtained ReviewInfo; on failure, or any exception while launching, it only logs under the
     * Rating tag and nothing propagates to the caller.
     */
    public static void onRequestComplete(ReviewManager reviewManager, Activity activity, Task task) {
        try {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                Task<Void> launchResult = reviewManager.launchReviewFlow(activity, reviewInfo);

                launchResult.addOnCompleteListener(new AdLoadCallbacks());
                launchResult.addOnFailureListener(TaskExecutors.MAIN_THREAD, InApp::logReviewFailure);
            } else {
                Throwable exception = task.getException();
                // getException can be null for a cancelled task; getMessage then throws, and the
                // catch below logs that instead.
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
        AppUpdateManager appUpdateManager = inApp.appUpdateManager;
        // completeUpdate() is called only when an update manager exists.
        if (appUpdateManager != null) {
            // Installs the downloaded update and restarts the app.
            appUpdateManager.completeUpdate();
        }
    }

    /** ActivityClickListener's name for completeUpdateOnClick (the snackbar's RESTART). */
    public static void onInAppViewClick(InApp inApp, View view) {
        completeUpdateOnClick(inApp, view);
    }

    public static void logReviewFailure(Exception exception) {
        Log.e("Rating", "error1: " + exception.getMessage());
    }

    /**
     * The exit popup on Back: DialogManager's exit dialog over the host activity; its exit button
     * runs onExit.
     */
    public final void showExitPopup(Function0<Unit> onExit) {
        DialogManager.INSTANCE.showDialogExit(this.parentActivity, onExit);
    }

    /**
     * The no-ads offer on Back: the product's name and price, and a button to the purchase screen.
     */
    public final void alertDialogNoAds(Context context, ProductDetails productDetail) {
        // Each field falls back to the no-ads string when the product or its one-time offer is
        // missing, so a null productDetail still shows a dialog.
        ProductDetails.OneTimePurchaseOfferDetails offer = productDetail != null ? productDetail.getOneTimePurchaseOfferDetails() : null;
        new AlertDialog.Builder(context)
                .setTitle(productDetail != null ? productDetail.getName() : context.getString(R.string._100_no_ads))
                .setMessage(offer != null ? offer.getFormattedPrice() : context.getString(R.string._100_no_ads))
                .setPositiveButton(R.string.buy_now, (dialog, which) -> context.startActivity(new Intent(context, PurchasesActivity.class)))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Clears the rating flag on the shared Singleton whether or not the task succeeded.
     */
    public static void onTaskComplete(Task task) {
        Singleton singleton = Singleton.Companion.getInstance();
        singleton.setShowRating(false);
    }
}
