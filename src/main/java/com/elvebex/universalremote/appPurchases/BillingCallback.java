/*
 * Callbacks BillingUtils fires after billing checks. checkAndStartPurchasesActivity is skipped
 * only when a purchased item is found.
 */
package com.elvebex.universalremote.appPurchases;

public interface BillingCallback {
    void checkAndStartPurchasesActivity();

    void showAds();
}
