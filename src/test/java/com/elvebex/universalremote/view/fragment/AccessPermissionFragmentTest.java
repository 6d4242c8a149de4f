/*
 * Visits AccessPermissionFragment twice on a bare AppCompatActivity. Its button must open the
 * system's details settings for this app. Once the permission is held and the activity returns to
 * the foreground, the screen pops itself and the plain Fragment beneath shows again. The second
 * round shows that the pop leaves the back stack fit for another visit.
 */
package com.elvebex.universalremote.view.fragment;

import com.elvebex.universalremote.TestApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elvebex.universalremote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AccessPermissionFragmentTest {
    @Test
    public void opensAppSettingsAndClosesOnReturnEveryVisit() {
        TestApp.start();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment previous = new Fragment();
        // commitNow puts the first fragment in place before the loop, so it is what each pop must
        // return to.
        fragments.beginTransaction().add(android.R.id.content, previous).commitNow();
        for (int visit = 0; visit < 2; visit++) {
            // on the back stack, as MainActivity.replaceFragment shows it
            fragments.beginTransaction().replace(android.R.id.content, new AccessPermissionFragment()).addToBackStack(null).commit();
            // commit only queues the replace; running it now lets the next line find the new
            // fragment.
            fragments.executePendingTransactions();
            AccessPermissionFragment screen = (AccessPermissionFragment) fragments.findFragmentById(android.R.id.content);
            screen.requireView().findViewById(R.id.btn_setting_permission).performClick();
            Intent settings = shadowOf(activity).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals("package:" + activity.getPackageName(), settings.getDataString());

            // The grant comes before the restart cycle, so the resume that follows finds the
            // permission already held.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
            controller.pause().stop().restart().start().resume();
            // Runs whatever the resume posted before the container is checked.
            shadowMainLooper().idle();
            assertSame(previous, fragments.findFragmentById(android.R.id.content));
        }
    }
}
