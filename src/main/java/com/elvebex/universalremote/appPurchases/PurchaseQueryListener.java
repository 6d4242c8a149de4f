package com.elvebex.universalremote.appPurchases;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import s4.i_2;

public final class PurchaseQueryListener implements i_2 {
    public final List allPurchases;
    public final AtomicInteger pendingQueries;

    public PurchaseQueryListener(ArrayList allPurchases, AtomicInteger pendingQueries) {
        this.allPurchases = allPurchases;
        this.pendingQueries = pendingQueries;
    }

    @Override
    public final void a(BillingResult billingResult, List list) {
        BillingUtils.onAllPurchasesQueried(this.allPurchases, this.pendingQueries, billingResult, list);
    }
}
