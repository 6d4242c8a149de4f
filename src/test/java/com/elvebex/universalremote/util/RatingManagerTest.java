/*
 * Drives RatingManager's click counter, which is stored in the MyPrefs SharedPreferences. Five
 * calls show nothing, the sixth shows the rating dialog, and a seventh does not show it again.
 * rate touches the star bar, presses confirm and returns the intent the activity started. Four
 * stars open the store page; three stars, after the counter is set back to 5, open a mail.
 */
package com.elvebex.universalremote.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.elvebex.universalremote.BuildConfig;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RatingManagerTest {
    private final Application app = TestApp.start();
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final SharedPreferences prefs = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    private final RatingManager rating = new RatingManager(prefs, new InApp(activity), activity);

    @Test
    public void theDialogShowsOnceAndItsStarsLeadToTheStoreOrToAMail() {
        // Five calls leave the dialog unshown; the sixth call is the first to show it.
        for (int click = 0; click < 5; click++) rating.numberClickShowRating();
        assertNull(ShadowDialog.getLatestDialog());
        rating.numberClickShowRating();
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, rate(4).getDataString());
        rating.numberClickShowRating();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Putting the stored counter back to 5 makes the next call count as the sixth again, and
        // rate checks that the dialog shows once more.
        prefs.edit().putInt("KEY_NUMBER_CLICK_SHOW_RATING", 5).apply();
        rating.numberClickShowRating();
        assertTrue(rate(3).getDataString().startsWith("mailto:"));
    }

    /** Touches the star bar at the given star, confirms, and returns what was opened. */
    private Intent rate(int stars) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Assumes each star spans 32 dp: four stars gives (4 - 0.25) x 32 = 120 dp, three quarters
        // into the fourth star, multiplied by density to get pixels.
        float x = (stars - 0.25f) * 32 * activity.getResources().getDisplayMetrics().density;
        dialog.findViewById(R.id.customRatingBar).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        dialog.findViewById(R.id.btn_sure).performClick();
        // Runs 100 ms of main-looper time so that work posted by the confirm button finishes
        // before the started activity is read.
        shadowMainLooper().idleFor(Duration.ofMillis(100));
        return shadowOf(activity).getNextStartedActivity();
    }
}
