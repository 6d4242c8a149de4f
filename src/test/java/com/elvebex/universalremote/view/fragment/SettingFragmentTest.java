/*
 * Runs MainActivity under Robolectric and checks what the Settings tab's rows start, the language
 * choice and its saved preference, the haptic switch across a restart, the restore flow and the
 * exit dialog. Each step clicks a real view and then idles the main looper, so posted work and
 * fragment transactions finish before the asserts read started intents, preferences, shadow state
 * or Singleton flags. Singleton holds process-wide state shared by every test in the JVM, so setUp
 * and tearDown put it back each time.
 */
package com.elvebex.universalremote.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.connectsdk.discovery.DiscoveryManager;
import com.elvebex.universalremote.BuildConfig;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.TestApp;
import com.elvebex.universalremote.appPurchases.PurchasesActivity;
import com.elvebex.universalremote.util.NameDevice;
import com.elvebex.universalremote.util.Singleton;
import com.elvebex.universalremote.view.HelpActivity;
import com.elvebex.universalremote.view.IntroductionActivity;
import com.elvebex.universalremote.view.MainActivity;
import com.elvebex.universalremote.view.PrivatePolicyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The Settings tab of MainActivity, and what its rows reach: language, haptics, restore. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    @Before
    public void setUp() throws Exception {
        TestApp.start();
        // earlier tests in this JVM leave their TV's brand and connection: start unconnected, Roku home
        Singleton.getInstance().setConnected(false);
        // typeDevice is private, so reflection sets it; if the field is renamed, getDeclaredField
        // throws NoSuchFieldException and every test fails in setUp.
        Field brand = Singleton.class.getDeclaredField("typeDevice");
        brand.setAccessible(true);
        brand.set(Singleton.getInstance(), NameDevice.Roku);
    }

    @After
    public void tearDown() {
        // Put back to unpaid because the restore check in eachRowOpensWhatItNames leaves
        // isPurchaseSuccess() true.
        Singleton.getInstance().setPurchaseSuccess(false);
        Singleton.getInstance().setLoadAds(true); // the restore test's purchase turned ads off
        // stop() marks the manager stopped and stops each provider, so discovery does not run on
        // into the next test.
        DiscoveryManager.getInstance().stop();
    }

    @Test
    public void eachRowOpensWhatItNames() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        tab(main, R.id.menu_setting);
        // click() returns the next started intent and removes it from Robolectric's queue, so each
        // assert reads only the intent its own click started.
        assertEquals(HelpActivity.class.getName(), click(main, R.id.HelpLayout).getComponent().getClassName());
        assertEquals(PrivatePolicyActivity.class.getName(), click(main, R.id.PolicyLayout).getComponent().getClassName());
        assertEquals(PurchasesActivity.class.getName(), click(main, R.id.liner_buyLayout).getComponent().getClassName());
        assertEquals(IntroductionActivity.class.getName(), click(main, R.id.linear_language).getComponent().getClassName());
        // Sharing starts a chooser, so the share intent is read from its EXTRA_INTENT before its
        // text is checked.
        Intent share = click(main, R.id.ShareAppLayout).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + BuildConfig.APPLICATION_ID));
        assertEquals("mailto", click(main, R.id.FeedbackLayout).getData().getScheme());
        assertTrue(((TextView) main.findViewById(R.id.version)).getText().toString().endsWith(BuildConfig.VERSION_NAME));
        // Rate opens a dialog, not an activity, so the view is clicked directly rather than
        // through click(), which reads an intent.
        main.findViewById(R.id.RateLayout).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Restore: no store here, so the app stays unpaid; the two replies (in-app, subscriptions)
        // decide together.
        click(main, R.id.liner_restore);
        assertFalse(Singleton.getInstance().isPurchaseSuccess());
        SettingFragment settings = (SettingFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The reply listener is built by hand with a fresh list, a fresh counter and the live
        // SettingFragment.
        BillingPurchasesUpdateListener replies = new BillingPurchasesUpdateListener(new ArrayList(), new AtomicInteger(), settings);
        BillingResult ok = BillingResult.newBuilder().setResponseCode(0).build();
        // First reply: it holds one purchase, yet the flag stays false while the second reply is
        // still to come.
        replies.onQueryPurchasesResponse(ok, Collections.singletonList(new Purchase("{\"purchaseState\":0}", "")));
        assertFalse(Singleton.getInstance().isPurchaseSuccess());
        // Second reply, empty: now both replies are in and one held a purchase, so the flag turns
        // true.
        replies.onQueryPurchasesResponse(ok, Collections.emptyList());
        assertTrue(Singleton.getInstance().isPurchaseSuccess());

        click(main, R.id.btn_cast_setting);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DeviceFragment);
    }

    @Test
    public void aChosenLanguageReachesTheNextActivityAndApplyWithoutATapKeepsIt() {
        MainActivity main = start(MainActivity.class, null);
        tab(main, R.id.menu_setting);
        IntroductionActivity languages = start(IntroductionActivity.class, click(main, R.id.linear_language));
        RecyclerView rows = languages.findViewById(R.id.recyclerView_language);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out; setup() and
        // the idle in start() lay out the list first.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick(); // France
        // The intent that Apply started builds a fresh MainActivity, so French must arrive through
        // what IntroductionActivity saved or put in that intent.
        main = start(MainActivity.class, apply(languages));
        assertEquals("fr", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("the screens' text is French", "Paramètres", main.getString(R.string.setting));
        assertEquals("fr", main.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("key_apply_language", null));

        tab(main, R.id.menu_setting);
        // Second visit: Apply is pressed with no row tapped; it must still lead to MainActivity
        // and keep the saved fr.
        languages = start(IntroductionActivity.class, click(main, R.id.linear_language));
        assertEquals(MainActivity.class.getName(), apply(languages).getComponent().getClassName());
        assertEquals("fr", main.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("key_apply_language", null));
    }

    @Test
    public void theHapticSwitchTurnsKeyVibrationOffAndOnAndARestartKeepsIt() {
        MainActivity main = start(MainActivity.class, null);
        tab(main, R.id.menu_setting);
        // Turns haptics off; the new MainActivity built next must pick up the off state.
        main.findViewById(R.id.switchRing).performClick();
        main = start(MainActivity.class, null);
        assertFalse(pressPowerVibrates(main));
        tab(main, R.id.menu_setting);
        main.findViewById(R.id.switchRing).performClick();
        assertTrue(pressPowerVibrates(main));
    }

    @Test
    public void backOnTheHomeScreenAsksAndSendsTheAppToTheBackground() {
        MainActivity main = start(MainActivity.class, null);
        tab(main, R.id.menu_home);
        main.getOnBackPressedDispatcher().onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.frameLayout_exit).performClick();
        // The exit choice is checked by the task moving to the back, not by the activity
        // finishing.
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    private static boolean pressPowerVibrates(MainActivity main) {
        tab(main, R.id.menu_home);
        // ShadowVibrator keeps static state, so it is reset first to stop an earlier vibration
        // from counting.
        ShadowVibrator.reset();
        main.findViewById(R.id.liner_power).performClick();
        ShadowVibrator vibrator = shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE));
        // A press counts only if it vibrates for exactly 70 ms.
        boolean vibrated = vibrator.isVibrating() && vibrator.getMilliseconds() == 70;
        shadowMainLooper().idle(); // not connected: the key opened the TV picker
        return vibrated;
    }

    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Advancing the paused main looper by 5 s also runs tasks posted with delays up to that
        // long.
        shadowMainLooper().idleFor(Duration.ofSeconds(5));
        return activity;
    }

    private static void tab(MainActivity main, int item) {
        // Idling lets the tab's fragment transaction commit before views on it are looked up.
        main.findViewById(item).performClick();
        shadowMainLooper().idle();
    }

    private static Intent click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowMainLooper().idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent apply(IntroductionActivity languages) {
        return click(languages, R.id.img_apply_language);
    }
}
