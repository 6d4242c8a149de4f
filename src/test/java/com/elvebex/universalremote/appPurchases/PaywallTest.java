/*
 * Robolectric tests of the paywall screen (PurchasesActivity) and of the premium gates in
 * MainActivity. setUp starts the app through TestApp, resets the Singleton flags that decide paid
 * state, ads and automatic paywall opening, then builds MainActivity; tearDown resets them again
 * and stops discovery. Tests read results from started intents, from ShadowLog tags for ads, from
 * toasts and from view visibility. A purchase is simulated either by deliver, which reaches by
 * reflection into a screen's billing client for its PurchasesUpdatedListener, or by feeding
 * PurchaseQueryListener answers directly. The main looper only advances through idle, so each step
 * that posts work is followed by it.
 */
package com.elvebex.universalremote.appPurchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.connectsdk.discovery.DiscoveryManager;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.TestApp;
import com.elvebex.universalremote.util.Singleton;
import com.elvebex.universalremote.view.MainActivity;
import com.elvebex.universalremote.view.fragment.HomeFireTVFragment;
import com.elvebex.universalremote.view.fragment.HomeSmartTVFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The paywall and the premium gates. There is no store under Robolectric, so the app starts unpaid;
 * only the test's own call (a purchase handed to the app's billing listener, or the store's answer
 * to the start's purchase queries) makes it paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {
    /**
     * Response code 0 is the billing library's OK code; every simulated store answer carries it.
     */
    private static final BillingResult OK = BillingResult.newBuilder().setResponseCode(0).build();
    /**
     * The Singleton is shared by the whole JVM, so each flag these tests rely on is reset in both
     * setUp and tearDown.
     */
    private final Singleton singleton = Singleton.getInstance();
    private Application app;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // Must come before the activity is built, because MainActivity's start uses WorkManager.
        app = TestApp.start();
        singleton.setPurchase(false);
        singleton.setLoadAds(true);
        singleton.setConnected(false);
        singleton.setHasStartedPurchasesActivity(false);
        singleton.setOpenPurchasesActivity(false);
        singleton.setClickShopOrPeremium(false);
        // setup() drives the activity through create, start, resume and visible.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the work the start posted, such as opening the paywall.
        idle();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        singleton.setDevicePickListener(null);
        singleton.setConnected(false);
        singleton.setPurchase(false);
        singleton.setLoadAds(true);
        DiscoveryManager.getInstance().stop();
    }

    private static void idle() {
        // Advances the looper clock by one second and runs everything due in that window; posts
        // delayed longer stay pending.
        shadowMainLooper().idleFor(Duration.ofSeconds(1));
    }

    /** The paywall last started since the previous call, or null. */
    private Intent paywall() {
        Intent paywall = null;
        // Each call to getNextStartedActivity pops one intent, so the loop empties the queue;
        // calling paywall() just to discard earlier launches is how tests clear the start's
        // paywall before the step under check.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(PurchasesActivity.class.getName())) paywall = next;
        }
        return paywall;
    }

    private Fragment shown() {
        return main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void backgroundAndReturn() {
        // A full trip to the background and back, which tests use to see whether the paywall opens
        // again on return.
        main.pause().stop();
        main.restart().start().resume();
        idle();
    }

    /** The home screen, as MainActivity shows it once a TV is connected (onBlack(0)). */
    private void home() {
        main.get().onBlack(0);
        idle();
    }

    private void tapVoice() {
        // requireView throws if the fragment now shown has no view.
        shown().requireView().findViewById(R.id.liner_voice).performClick();
        idle();
    }

    private static Purchase purchase(String signature) throws Exception {
        // The JSON fixes purchaseState 0 and one token; only the signature varies between tests.
        // The Purchase constructor parses this JSON, hence the throws clause.
        return new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"lifetime\",\"purchaseState\":0,\"purchaseToken\":\"token\"}", signature);
    }

    /** Hands the purchase to the listener of the screen's own billing client, as the store does. */
    private static void deliver(Object screen, Purchase purchase) throws Exception {
        // getDeclaredField only finds a field declared on the screen's exact class, and throws
        // NoSuchFieldException otherwise.
        Field field = screen.getClass().getDeclaredField("billingClient");
        field.setAccessible(true);
        Object client = field.get(screen);
        // The search goes two levels deep: the client's fields, then the fields of those whose
        // class lies in the billing library package, where the listener is held.
        for (Field holder : client.getClass().getDeclaredFields()) {
            holder.setAccessible(true);
            Object part = holder.get(client);
            // Skips null fields and fields from other packages, which cannot hold the library's
            // listener wrapper.
            if (part == null || !part.getClass().getName().startsWith("com.android.billingclient")) continue;
            for (Field inner : part.getClass().getDeclaredFields()) {
                inner.setAccessible(true);
                if (inner.get(part) instanceof PurchasesUpdatedListener) {
                    ((PurchasesUpdatedListener) inner.get(part)).onPurchasesUpdated(OK, Collections.singletonList(purchase));
                    // Lets the app's posted handling (toasts, screen updates) run before the test
                    // checks its result.
                    idle();
                    return;
                }
            }
        }
        // Reached only when neither level held a PurchasesUpdatedListener.
        throw new AssertionError("no purchases listener in " + client);
    }

    @Test
    public void unpaidTheStartAndEachReturnToTheForegroundOpenThePaywallAndAdsAreAskedFor() {
        assertNotNull("no store: the start opens the paywall", paywall());
        // The NativeAds log tag is the sign that ads were asked for.
        assertFalse(ShadowLog.getLogsForTag("NativeAds").isEmpty());
        // The paywall is expected again after each return to the foreground, not only at start.
        backgroundAndReturn();
        assertNotNull(paywall());
    }

    @Test
    public void theSaleBannerOfEachHomeScreenOpensTheSalePaywallThroughTheCountdownDialog() {
        paywall();
        home();
        // null stands for the home already shown by home(); the smart-TV home is reached through
        // onBlack(3) and the Fire TV home by replacing the fragment directly, so all three banners
        // are tried.
        Fragment[] homes = {null, new HomeSmartTVFragment(), new HomeFireTVFragment()};
        Intent sale = null;
        for (Fragment home : homes) {
            if (home instanceof HomeSmartTVFragment) {
                main.get().onBlack(3);
                idle();
            } else if (home != null) {
                main.get().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, home).commitNow();
            }
            View banner = shown().requireView().findViewById(R.id.relativeLayout_event_sale);
            // A tap is sent as raw DOWN and UP touch events at (5, 5) inside the banner, both
            // stamped with the same time.
            long time = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent event = MotionEvent.obtain(time, time, action, 5, 5, 0);
                banner.dispatchTouchEvent(event);
                // Returns the event to the pool once dispatched.
                event.recycle();
            }
            // The latest dialog is the countdown that the tap just opened.
            Dialog countdown = ShadowDialog.getLatestDialog();
            assertTrue(countdown.isShowing());
            idle();
            // the sale's date has passed: the countdown rests at zero
            for (int id : new int[] {R.id.tv_day, R.id.tv_hour, R.id.tv_min}) {
                assertEquals("00", ((TextView) countdown.findViewById(id)).getText().toString());
            }
            countdown.findViewById(R.id.frameLayout_buy_now).performClick();
            // Buy now starts the sale paywall; paywall() picks up that intent.
            sale = paywall();
            // closed, the dialog's countdown updates no more
            idle();
            TextView day = countdown.findViewById(R.id.tv_day);
            // A marker text and another second of looper time prove that no later tick overwrites
            // the field after the dialog closes.
            day.setText("closed");
            idle();
            assertEquals("closed", day.getText().toString());
            // The message names the home fragment, so a failure shows which banner lost the sale
            // extra.
            assertTrue(shown().getClass().getSimpleName(), sale.getBooleanExtra("key_event_sale", false));
        }
        // sale comes from the last pass (the Fire TV home); built from it, the paywall shows its
        // sale heading.
        PurchasesActivity screen = Robolectric.buildActivity(PurchasesActivity.class, sale).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_sale_friday).getVisibility());
    }

    @Test
    public void settingsBuyRowOpensThePaywallWhichHasNoOffersAndLeavesByItsRules() {
        main.get().findViewById(R.id.menu_setting).performClick();
        idle();
        // Clears the launches so far, leaving only the buy row's intent.
        paywall();
        main.get().findViewById(R.id.liner_buyLayout).performClick();
        Intent buy = paywall();
        // Matches a real launch: the caller pauses, the new screen comes up, then the caller
        // stops.
        main.pause();
        ActivityController<PurchasesActivity> paying = Robolectric.buildActivity(PurchasesActivity.class, buy).setup();
        main.stop();
        idle();
        PurchasesActivity screen = paying.get();
        // no store, no offers: the prices stay blank, the progress keeps turning, and a tap buys nothing
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_priceLifetime)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progress_purchase).getVisibility());
        for (int offer : new int[] {R.id.liner_lifeTime, R.id.liner_monthly, R.id.liner_startFree}) {
            screen.findViewById(offer).performClick();
        }
        // No offer tap started any activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // close: an interstitial on the way back, and the paywall does not reopen in that resume
        screen.findViewById(R.id.img_closePurchases).performClick();
        assertTrue(screen.isFinishing());
        // Closing sets the flag that asks for an interstitial when MainActivity is shown again.
        assertTrue(singleton.isLoadAdsOnBack());
        // Cleared so that only logs from the return are counted.
        ShadowLog.clear();
        // Order of a real return: the finishing screen pauses, MainActivity comes back, then the
        // finishing screen stops and is destroyed.
        paying.pause();
        main.restart().start().resume();
        paying.stop().destroy();
        idle();
        assertFalse(ShadowLog.getLogsForTag("InterstitialAds").isEmpty());

        // back after the shop or premium button was used: no interstitial
        singleton.setClickShopOrPeremium(true);
        main.pause();
        ActivityController<PurchasesActivity> again = Robolectric.buildActivity(PurchasesActivity.class, buy).setup();
        // Back goes through the dispatcher, the path a system back press takes.
        again.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(again.get().isFinishing());
        ShadowLog.clear();
        again.pause();
        // MainActivity was only paused this time, so resume alone brings it back.
        main.resume();
        idle();
        assertTrue(ShadowLog.getLogsForTag("InterstitialAds").isEmpty());

        // restore with no store: the row says billing is unavailable
        main.get().findViewById(R.id.liner_restore).performClick();
        idle();
        assertEquals(app.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPurchaseDeliveredToTheAppTurnsAdsAndTheAutomaticPaywallOffAndVoiceOn() throws Exception {
        // The Singleton reports a connected TV, so voice reaches its paid-or-unpaid gate.
        singleton.setConnected(true);
        paywall();
        home();
        tapVoice();
        assertNotNull("unpaid: voice opens the paywall", paywall());

        // The purchase goes to MainActivity's own billing client, whose listener answers with the
        // thank-you toast.
        deliver(main.get(), purchase("signature"));
        assertEquals(app.getString(R.string.thank_you_so_much_for_your_purchase), ShadowToast.getTextOfLatestToast());
        tapVoice();
        // Once paid, voice starts speech recognition instead of the paywall.
        Intent mic = shadowOf(app).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, mic.getAction());
        // Cleared so that only ad requests after the purchase are counted.
        ShadowLog.clear();
        main.get().findViewById(R.id.menu_setting).performClick();
        idle();
        assertTrue(ShadowLog.getLogsForTag("NativeAds").isEmpty());
        backgroundAndReturn();
        // Paid, the return to the foreground no longer opens the paywall.
        assertNull(paywall());
    }

    @Test
    public void aPurchaseRestoredAtStartHidesTheBannerAndStopsTheAutomaticPaywall() throws Exception {
        singleton.setConnected(true);
        paywall();
        home();
        FrameLayout banner = main.get().findViewById(R.id.frameLayout_bannerAdmob);
        // Taken before the answers, so the equal count afterwards shows that no new banner ad view
        // was added.
        int bannersAsked = banner.getChildCount();
        // the store's answers to the start's two purchase queries (in-app, subscriptions)
        PurchaseQueryListener answers = new PurchaseQueryListener(new ArrayList<>(), new AtomicInteger(2));
        answers.onQueryPurchasesResponse(OK, Collections.singletonList(purchase("signature")));
        answers.onQueryPurchasesResponse(OK, Collections.emptyList());
        idle();
        // Paid, the banner area is hidden.
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(bannersAsked, banner.getChildCount());
        backgroundAndReturn();
        assertNull(paywall());
        tapVoice();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void aPurchaseFailingVerificationIsRefused() throws Exception {
        // Built with no intent, so this is the paywall's ordinary, non-sale form.
        ActivityController<PurchasesActivity> paying = Robolectric.buildActivity(PurchasesActivity.class).setup();
        // A Base64 signature of 256 bytes that verification refuses, as the error toast shows.
        deliver(paying.get(), purchase(Base64.encodeToString(new byte[256], Base64.NO_WRAP)));
        assertEquals(app.getString(R.string.error_invalid_purchase), ShadowToast.getTextOfLatestToast());
        // The screen stays open and neither purchase flag is set.
        assertFalse(paying.get().isFinishing());
        assertFalse(singleton.isCheckBackPurchaseSuccess());
        assertFalse(singleton.isPurchaseSuccess());
    }

    @Test
    public void verifyPurchaseAcceptsOnlyDataSignedWithTheKey() throws Exception {
        // A fresh RSA key pair; the public key is Base64 of its encoded form, which verifyPurchase
        // must accept for the first check to pass.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String key = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        // verifyPurchase must check with SHA1withRSA for the signature made here to verify.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update("{\"orderId\":\"GPA.1\"}".getBytes(StandardCharsets.UTF_8));
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        VerifyPurchase verify = VerifyPurchase.INSTANCE;
        assertTrue(verify.verifyPurchase(key, "{\"orderId\":\"GPA.1\"}", signature));
        // The same signature over different data must fail.
        assertFalse(verify.verifyPurchase(key, "{\"orderId\":\"GPA.2\"}", signature));
        // A signature that is not Base64 yields false rather than an exception.
        assertFalse(verify.verifyPurchase(key, "{\"orderId\":\"GPA.1\"}", "not base64!"));
        assertFalse(verify.verifyPurchase(key, "{\"orderId\":\"GPA.1\"}", ""));
    }
}
