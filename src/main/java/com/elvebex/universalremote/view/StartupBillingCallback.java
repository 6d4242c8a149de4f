/*
 * Billing callback whose purchase check clears the shared Singleton's purchase-success flag and
 * whose ad request does nothing.
 */
package com.elvebex.universalremote.view;

import com.elvebex.universalremote.appPurchases.BillingCallback;
import com.elvebex.universalremote.util.Singleton;

public final class StartupBillingCallback implements BillingCallback {

    @Override
    public void checkAndStartPurchasesActivity() {
        Singleton.Companion.getInstance().setPurchaseSuccess(false);

    }

    @Override
    public void showAds() {
    }
}
