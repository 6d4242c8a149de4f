/*
 * Receives the reply to one purchase query and hands it, with the shared list and counter, to
 * BillingUtils. A single instance serves both queries from checkPurchases.
 */
package com.elvebex.universalremote.appPurchases;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.android.billingclient.api.PurchasesResponseListener;

public final class PurchaseQueryListener implements PurchasesResponseListener {
    /**
     * The same list and counter are used for both replies, so the last one to count down sees
     * every collected purchase.
     */
    public final List allPurchases;
    public final AtomicInteger pendingQueries;

    public PurchaseQueryListener(ArrayList allPurchases, AtomicInteger pendingQueries) {
        this.allPurchases = allPurchases;
        this.pendingQueries = pendingQueries;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        BillingUtils.onAllPurchasesQueried(this.allPurchases, this.pendingQueries, billingResult, list);
    }
}
