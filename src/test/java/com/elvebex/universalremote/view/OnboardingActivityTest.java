/*
 * Builds OnboardingActivity, advances the main looper four seconds and reads the Intent it
 * started, to check both routes. An unpaid user passes the consent manager, which then allows ad
 * requests, and reaches IntroductionActivity with the splash's name in
 * from_data_language_fragment. A paid user reaches MainActivity with no such extra. The paid flag
 * lives on Singleton, so it is set before splash() runs and cleared after each test.
 */
package com.elvebex.universalremote.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Application;
import android.content.Intent;

import com.elvebex.universalremote.TestApp;
import com.elvebex.universalremote.util.GoogleMobileAdsConsentManager;
import com.elvebex.universalremote.util.Singleton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The launcher's splash: consent (answered as not required), the interstitial that never fills, then the next screen. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {
    /**
     * Filled by TestApp.start() in setUp; used to look up the consent manager.
     */
    private Application app;

    @Before
    public void setUp() {
        app = TestApp.start();
    }

    @After
    public void tearDown() {
        // The paid flag sits on the object from Singleton.getInstance(), so it is cleared after
        // every test to keep one test's value out of the next.
        Singleton.getInstance().setPurchaseSuccess(false);
    }

    /** Runs the splash past its progress bar (about 3.5 s) and returns what it started. */
    private static Intent splash() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        shadowMainLooper().idleFor(Duration.ofSeconds(4));
        // Asserting finishing first makes a stalled splash fail here rather than later as a null
        // Intent.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Routing by first run is FirstRunTest's; this is the ads path it takes for an unpaid user. */
    @Test
    public void consentAndTheUnfilledInterstitialLeadOn() {
        Intent next = splash();
        // Ads may be requested only because consent was answered first.
        assertTrue(GoogleMobileAdsConsentManager.getInstance(app).getCanRequestAds());
        assertEquals(IntroductionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("OnboardingActivity", next.getStringExtra("from_data_language_fragment"));
    }

    @Test
    public void aPaidUserGoesStraightToMainWithNoConsentOrAd() {
        // Set before splash() so the activity sees it while it is set up.
        Singleton.getInstance().setPurchaseSuccess(true);
        Intent next = splash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A null extra shows that the paid route skips the tagging done on the route to the
        // introduction.
        assertNull(next.getStringExtra("from_data_language_fragment"));
    }
}
