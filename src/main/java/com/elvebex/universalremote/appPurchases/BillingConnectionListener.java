/*
 * Reacts to the Play Billing connection state for one BillingClient. A successful setup starts the
 * purchase check in BillingUtils. A failed setup tells the registered BillingCallback directly. A
 * dropped connection schedules a new connection attempt, which is made with a fresh instance of
 * this listener.
 */
package com.elvebex.universalremote.appPurchases;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;

public final class BillingConnectionListener implements BillingClientStateListener {
    final BillingClient billingClient;

    public BillingConnectionListener(BillingClient billingClient) {
        this.billingClient = billingClient;
    }

    /**
     * Goes through BillingUtils.connectToGooglePlayBilling, so every retry attaches a new
     * BillingConnectionListener to the same client.
     */
    public static void reconnect(BillingClient billingClient) {
        restartConnection(billingClient);
    }

    private static void restartConnection(BillingClient billingClient) {
        BillingUtils.INSTANCE.connectToGooglePlayBilling(billingClient);
    }

    /**
     * The retry is posted to the main looper, so it runs on the UI thread whichever thread
     * reported the disconnect.
     */
    @Override
    public void onBillingServiceDisconnected() {
        // Retries the connection after one second
        new Handler(Looper.getMainLooper()).postDelayed(() -> reconnect(this.billingClient), 1000L);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Code 0 is the library's OK response. Only then can purchases be queried, and the
        // callbacks are left to the purchase check.
        if (billingResult.getResponseCode() == 0) {
            Log.e("#billingMain", " " + billingResult.getResponseCode());
            BillingUtils.INSTANCE.checkPurchases(this.billingClient);
            return;
        }
        Log.e("#billingMain", " " + billingResult.getResponseCode());
        // Each callback call is null-checked, because setBillingCallback may never have run.
        if (BillingUtils.billingCallback != null) {
            BillingUtils.billingCallback.showAds();
        }
        if (BillingUtils.billingCallback != null) {
            BillingUtils.billingCallback.checkAndStartPurchasesActivity();
        }
    }
}
