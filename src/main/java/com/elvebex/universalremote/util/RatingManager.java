/*
 * Counts calls in shared preferences and shows a rating dialog when the stored count is exactly 5
 * at call time. A rating of 4 or more requests an in-app review, then opens the store listing 100
 * ms later on the main looper unless the singleton's isShowRating flag is set. A lower rating
 * opens an email draft instead. The count is incremented after the check on every call: starting
 * from the default 0, the first call writes 1 and the sixth call reads 5, shows the dialog and
 * writes 6.
 */
package com.elvebex.universalremote.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import kotlin.Unit;

import com.elvebex.universalremote.R;

public final class RatingManager {
    private final SharedPreferences sharedPreferences;
    /**
     * May be null, in which case only the review request is skipped and the delayed store check
     * still runs.
     */
    private final InApp inAppUpdate;
    private final Activity activity;

    public RatingManager(final SharedPreferences sharedPreferences, final InApp inAppUpdate, final Activity activity) {
        this.sharedPreferences = sharedPreferences;
        this.inAppUpdate = inAppUpdate;
        this.activity = activity;
    }

    // Invoked by the deferred runnable after a high rating was given
    public static void openPlayStoreIfNotRated(RatingManager manager) {
        // The store opens only when this flag is false at the moment the delayed runnable fires.
        if (!Singleton.Companion.getInstance().isShowRating()) {
            manager.openPlayStore(manager.activity);
        }
    }

    private void openPlayStore(Context context) {
        final String appPackageName = packageName();
        try {
            // Tries the market: scheme first, and falls back to the https listing when no activity
            // handles it.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private String packageName() {
        try {
            // A failed lookup of the app's own package is turned into an unchecked
            // IllegalStateException.
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException exception) {
            String msg = "Package name not found: " + exception.getMessage();
            throw new IllegalStateException(msg.toString());
        }
    }

    private void sendEmail(Context context) {
        try {
            final String appName = context.getString(R.string.app_name);

            // Get the app version name and model
            final PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pInfo == null) return;
            final String appVersion = pInfo.versionName;
            final String deviceModel = Build.MODEL;

            // Encode the subject and body of the email
            final String subject = Uri.encode("Report Bug issue & suggested - Version: " + appVersion + " " + appName + " - " + deviceModel + " ");
            final String body = Uri.encode("Please describe your issue or suggested here");

            // Construct the mailto Uri
            final Uri mailToUri = Uri.parse("mailto:support@app.example?subject=" + subject + "&body=" + body);

            // Create the intent
            final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, mailToUri);

            // Start the activity if it can handle the intent
            try {
                // With ACTION_SENDTO and a mailto Uri, only apps that handle that scheme can take
                // the intent; if none can, a toast is shown instead.
                context.startActivity(emailIntent);
            } catch (ActivityNotFoundException e) {
                // Handle the case where no activity can handle the intent
                Toast.makeText(activity, context.getString(R.string.gmail_app_not_found), Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable e) {
            // Other throwables, such as a checked NameNotFoundException, are rethrown unchanged
            // without being wrapped.
            throw sneakyThrow(e);
        }
    }

    private void updateNumberClickShowRating(final int click) {
        sharedPreferences.edit().putInt("KEY_NUMBER_CLICK_SHOW_RATING", click).apply();
    }

    public void numberClickShowRating() {
        int clickNumber = sharedPreferences.getInt("KEY_NUMBER_CLICK_SHOW_RATING", 0);
        // This is an equality test, so the dialog shows only on the call that reads exactly 5.
        if (clickNumber == 5) {
            DialogManager.INSTANCE.showRatingDialog(activity, rating -> {
                if (rating >= 4) {
                    final Activity act = activity;
                    if (inAppUpdate != null) {
                        inAppUpdate.requestReview(act);
                    }

                    new android.os.Handler(Looper.getMainLooper()).postDelayed(() -> openPlayStoreIfNotRated(this), 100);
                } else {
                    sendEmail(activity);
                }
                // The callback must return Unit.INSTANCE because the dialog expects a Kotlin
                // function type.
                return Unit.INSTANCE;
            });
        }
        clickNumber += 1;
        updateNumberClickShowRating(clickNumber);
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so a checked throwable escapes without a throws clause, and
        // the return type lets callers write throw.
        throw (T) thrown;
    }
}
