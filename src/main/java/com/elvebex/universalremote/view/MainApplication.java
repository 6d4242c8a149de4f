/*
 * Sets up app-wide services when the process starts: a local HTTP server on port 5555, DIAL app
 * registration, the ads SDK, a Play Billing connection and device discovery. It then counts
 * started activities to tell when the whole app enters or leaves the foreground. It writes a
 * "key_open_app" flag to the "MyPrefs" preferences and resets flags on the shared Singleton when
 * the last activity stops.
 */
package com.elvebex.universalremote.view;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.DeadSystemException;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DIALService;
import com.google.android.gms.ads.MobileAds;
import com.elvebex.universalremote.appPurchases.BillingUtils;
import com.elvebex.universalremote.util.AndroidHTTPServer;
import com.elvebex.universalremote.util.NotificationManager;
import com.elvebex.universalremote.util.Singleton;

import java.util.List;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

public final class MainApplication extends Application {

    /**
     * Started minus stopped activities; zero means no activity of the app is in the started state.
     */
    private int activityReferences = 0;
    /**
     * Set on each stop; it is true when the stop comes from a configuration change such as
     * rotation, so the matching restart is not counted as a fresh open.
     */
    private boolean isActivityChangingConfigurations = false;

    // Forwards billing updates to the listener created by BillingUtils
    public static void onPurchasesUpdated(PurchasesUpdatedListener purchasesUpdatedListener, BillingResult billingResult, List list) {
        purchasesUpdatedListener.onPurchasesUpdated(billingResult, list);
    }

    @Override
    public void onCreate() {
        super.onCreate();



        // Started outside the try, so an exception thrown here is not caught by the handler below
        // and ends onCreate.
        new AndroidHTTPServer(5555).start();
        try {
            // Lets the compiler accept the catch of the checked exception below
            if (false) {
                throw (DeadSystemException) null;
            }
            // Captured by the lifecycle callbacks below, which keep using it for as long as they
            // are registered.
            SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            DIALService.registerApp("Levak");

            // Khởi tạo Mobile Ads SDK
            MobileAds.initialize(this, initializationStatus -> {});

            // The billing callback and the purchases listener are set on BillingUtils before the
            // client is built, and the builder's listener lambda forwards every update to that
            // listener.
            StartupBillingCallback billingCallback = new StartupBillingCallback();
            BillingUtils.INSTANCE.setBillingCallback(billingCallback);
            PurchasesUpdatedListener purchasesUpdatedListener = BillingUtils.INSTANCE.createPurchasesUpdatedListener(this);

            // Khởi tạo kết nối với Google Play Billing
            BillingClient.Builder builder = BillingClient.newBuilder(MainApplication.this);
            // Play Billing's builder refuses to build unless pending purchases are enabled.
            builder.enablePendingPurchases();
            builder.setListener((billingResult, list) -> onPurchasesUpdated(purchasesUpdatedListener, billingResult, list));


            BillingUtils.INSTANCE.connectToGooglePlayBilling(builder.build());

            DiscoveryManager.init(getApplicationContext());
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Rotation trace: the stop leaves the count at 0 with the flag true, so this
                    // check is skipped on the restart and "key_open_app" is not rewritten.
                    if (activityReferences == 0 && !isActivityChangingConfigurations) {
                        // Khi người dùng mở ứng dụng lần đầu tiên hoặc quay lại từ nền
                        sharedPreferences.edit().putBoolean("key_open_app", true).apply();
                    }

                    activityReferences++;
                    // The current time is written here on every activity start, and the daily
                    // notification is rescheduled on each start too.
                    sharedPreferences.edit().putLong("fist_time_on_app", System.currentTimeMillis()).apply();

                    // Lên lịch thông báo hàng ngày
                    NotificationManager.INSTANCE.scheduleDailyNotification(getApplicationContext());
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    activityReferences--;
                    isActivityChangingConfigurations = activity.isChangingConfigurations();
                    // Only a real move to the background reaches this branch; a configuration
                    // change leaves the preference and the Singleton state untouched.
                    if (activityReferences == 0 && !isActivityChangingConfigurations) {
                        // Khi người dùng thoát hoàn toàn khỏi ứng dụng vào nền
                        sharedPreferences.edit().remove("key_open_app").apply();
                        Singleton.Companion.getInstance().setOpenPurchasesActivity(true);
                        Singleton.Companion.getInstance().setStatusLoadAppOpenAd(false);
                        Singleton.Companion.getInstance().setClickShopOrPeremium(false);

                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }catch (DeadSystemException e){
            Log.d("DeadSystemException", String.valueOf(e.getMessage()));
        }
    }
}
