package com.elvebex.universalremote.appPurchases;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.room.m_2;

import com.android.billingclient.api.BillingResult;

import s4.e_2;

public final class BillingConnectionListener implements e_2 {
    final s4.c_2 billingClient;

    public BillingConnectionListener(s4.c_2 billingClient) {
        this.billingClient = billingClient;
    }

    public static void reconnect(s4.c_2 billingClient) {
        restartConnection(billingClient);
    }

    private static void restartConnection(s4.c_2 billingClient) {
        BillingUtils.INSTANCE.connectToGooglePlayBilling(billingClient);
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Retries the connection after one second
        new Handler(Looper.getMainLooper()).postDelayed(new m_2(2, this.billingClient), 1000L);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            Log.e("#billingMain", " " + billingResult.getResponseCode());
            BillingUtils.INSTANCE.checkPurchases(this.billingClient);
            return;
        }
        Log.e("#billingMain", " " + billingResult.getResponseCode());
        if (BillingUtils.billingCallback != null) {
            BillingUtils.billingCallback.showAds();
        }
        if (BillingUtils.billingCallback != null) {
            BillingUtils.billingCallback.checkAndStartPurchasesActivity();
        }
    }
}
