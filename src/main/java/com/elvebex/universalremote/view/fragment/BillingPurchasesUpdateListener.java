/*
 * Receives a Play Billing purchases-query response and passes it, with the item list,
 * AtomicInteger and SettingFragment captured at construction, to
 * SettingFragment.handleBillingResult. The same list and counter objects go out on every response,
 * so queries sharing one listener also share that state.
 */
package com.elvebex.universalremote.view.fragment;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingPurchasesUpdateListener implements PurchasesResponseListener {
    public final List items;
    public final AtomicInteger counter;
    public final SettingFragment fragment;

    public BillingPurchasesUpdateListener(ArrayList items, AtomicInteger counter, SettingFragment fragment) {
        this.items = items;
        this.counter = counter;
        this.fragment = fragment;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List list) {
        SettingFragment.handleBillingResult(this.items, this.counter, this.fragment, result, list);
    }
}
