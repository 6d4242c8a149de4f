/*
 * Builds HelpActivity and PrivatePolicyActivity and checks that each loads its page into the same
 * webViewHelp WebView, read back as the shadow's last loaded URL. It also checks that both
 * activities close from btn_back.
 */
package com.elvebex.universalremote.view;

import com.elvebex.universalremote.TestApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.elvebex.universalremote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    @Test
    public void showsHelpPageAndBackCloses() {
        TestApp.start();
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webViewHelp);
        assertEquals("https://docs.example/guide.html", shadowOf(web).getLastLoadedUrl());
        activity.findViewById(R.id.btn_back).performClick();
        // isFinishing turns true as soon as finish() has been called, so no lifecycle step has to
        // be run for the check.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsPrivacyPolicyInTheHelpLayoutAndBackCloses() {
        TestApp.start();
        // PrivatePolicyActivity uses the help layout, so the same webViewHelp and btn_back ids are
        // looked up.
        PrivatePolicyActivity activity = Robolectric.buildActivity(PrivatePolicyActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webViewHelp);
        assertEquals("https://docs.example/privacy-policy.html", shadowOf(web).getLastLoadedUrl());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
