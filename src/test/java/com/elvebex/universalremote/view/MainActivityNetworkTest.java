/*
 * Starts MainActivity, sends the connectivity broadcast twice and checks that the banner container
 * ends with a single child that differs from the first. After destroy, a broadcast sent through
 * the application leaves the last banner in place, so the activity no longer reacts once it is
 * destroyed.
 */
package com.elvebex.universalremote.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.elvebex.universalremote.R;
import com.elvebex.universalremote.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityNetworkTest {
    @Test
    public void aConnectivityChangeReloadsTheBannerUntilTheActivityIsDestroyed() {
        TestApp.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup banner = controller.get().findViewById(R.id.frameLayout_bannerAdmob);
        View first = banner.getChildAt(0);
        // Two changes rather than one, so the single-child check also shows that a second reload
        // replaces the first banner instead of stacking on it.
        for (int change = 0; change < 2; change++) {
            controller.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Broadcasts are delivered on the main looper, so the banner only changes after
            // idle().
            shadowMainLooper().idle();
        }
        // each reload replaces the banner: one shows, a new one
        assertEquals(1, banner.getChildCount());
        assertNotSame(first, banner.getChildAt(0));

        // Captured after both reloads so the post-destroy check compares against the banner that
        // was showing at destroy.
        View last = banner.getChildAt(0);
        controller.pause().stop().destroy();
        // Sent through the application context, because the destroyed activity is no longer the
        // one expected to react.
        controller.get().getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowMainLooper().idle();
        assertSame(last, banner.getChildAt(0));
    }
}
