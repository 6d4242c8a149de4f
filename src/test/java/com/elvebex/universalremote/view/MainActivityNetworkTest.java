package com.elvebex.universalremote.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Intent;
import android.net.ConnectivityManager;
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
        int loads = banner.getChildCount();
        controller.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowMainLooper().idle();
        assertEquals(loads + 1, banner.getChildCount());

        controller.pause().stop().destroy();
        controller.get().getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowMainLooper().idle();
        assertEquals(loads + 1, banner.getChildCount());
    }
}
