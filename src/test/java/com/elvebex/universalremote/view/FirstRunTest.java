/*
 * Drives the launcher twice under Robolectric. The first splash hands off to IntroductionActivity,
 * whose NavController is walked from the language step through three introduction pages by
 * clicking and draining the main looper. That ends with MainActivity started and the intro
 * finishing. A second splash then goes straight to MainActivity. The helpers keep no state of
 * their own, so the only link between the two splash runs is what the intro leaves in the app, and
 * the second call must come after the last click.
 */
package com.elvebex.universalremote.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.Intent;

import androidx.navigation.Navigation;

import com.elvebex.universalremote.R;
import com.elvebex.universalremote.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    @Test
    public void firstLaunchGoesThroughTheIntroductionAndLaterOnesStraightToMain() {
        TestApp.start();
        // splash() returns whatever Intent the splash started, so a splash that started nothing
        // fails at getComponent.
        Intent next = splash();
        assertEquals(IntroductionActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<IntroductionActivity> intro = Robolectric.buildActivity(IntroductionActivity.class, next).setup();
        assertEquals(R.id.languageFragment, step(intro));
        click(intro, R.id.img_apply_language); // recreates the activity in the chosen language
        assertEquals(R.id.introductionRemoteControlFragment, step(intro));
        click(intro, R.id.tv_next_intro);
        assertEquals(R.id.introductionTouchpadFragment, step(intro));
        click(intro, R.id.tv_next_intro);
        assertEquals(R.id.introductionFavoriteControlFragment, step(intro));
        click(intro, R.id.tv_next_intro);
        // After the last page the intro starts MainActivity and finishes itself, rather than
        // navigating to another fragment.
        assertEquals(MainActivity.class.getName(), shadowOf(intro.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.get().isFinishing());

        assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());
    }

    private static Intent splash() {
        Activity splash = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // Four seconds of looper time outlasts the splash's wait, so it has already started its
        // next screen when the shadow is asked.
        shadowMainLooper().idleFor(Duration.ofSeconds(4));
        return shadowOf(splash).getNextStartedActivity();
    }

    private static int step(ActivityController<IntroductionActivity> intro) {
        // Reads the id of the destination the NavController in the intro's container shows now,
        // which the test compares with the fragment ids of the nav graph.
        return Navigation.findNavController(intro.get(), R.id.fragmentContainerView_introduction).getCurrentDestination().getId();
    }

    /** Next shows once the native ad has answered (it never fills here) or 5 s have passed. */
    private static void click(ActivityController<IntroductionActivity> intro, int id) {
        // Idles five seconds so the button has appeared, and asserts it is shown so that a hidden
        // button fails here instead of the click doing nothing.
        shadowMainLooper().idleFor(Duration.ofSeconds(5));
        assertTrue(intro.get().findViewById(id).isShown());
        intro.get().findViewById(id).performClick();
        // Drains the looper so the navigation has landed before step() reads the destination.
        shadowMainLooper().idle();
    }
}
