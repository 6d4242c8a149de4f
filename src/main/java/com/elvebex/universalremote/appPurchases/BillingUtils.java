/*
 * Holds the app's Play Billing flow. connectToGooglePlayBilling starts a connection.
 * BillingConnectionListener calls checkPurchases once setup succeeds. checkPurchases sends two
 * async queries whose replies meet in collectPurchases. The last reply decides the purchase and ad
 * flags on Singleton and calls the static BillingCallback. Separately, the listener from
 * createPurchasesUpdatedListener shows a Toast for each purchase attempt.
 */
package com.elvebex.universalremote.appPurchases;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.util.Singleton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;

public final class BillingUtils {

    /**
     * Single instance used for the non-static steps, checkPurchases and
     * handleAllPurchasesResponse.
     */
    public static final BillingUtils INSTANCE = new BillingUtils();

    /**
     * Shared by every caller and read by BillingConnectionListener. It stays null until
     * setBillingCallback runs, and all callers check for that.
     */
    static BillingCallback billingCallback;

    private BillingUtils() {
    }

    public static void onPurchasesUpdated(Context context, BillingResult billingResult, List list) {
        showPurchaseResult(context, billingResult, list);
    }

    /**
     * Entry point used by PurchaseQueryListener for each query reply.
     */
    public static void onAllPurchasesQueried(List allPurchases, AtomicInteger pendingQueries,
            BillingResult billingResult, List purchases) {
        collectPurchases(allPurchases, pendingQueries, billingResult, purchases);
    }

    /**
     * The connection result arrives later on the new listener, not as a return value.
     */
    public static void connectToGooglePlayBilling(BillingClient billingClient) {
        billingClient.startConnection(new BillingConnectionListener(billingClient));
    }

    /**
     * Must be called after setup succeeds. If the client is not ready, it only logs, and no
     * callback fires.
     */
    final void checkPurchases(BillingClient billingClient) {
        if (billingClient.isReady()) {
            // In-app and subscription purchases are queried; the last reply handles the combined list.
            ArrayList<Purchase> allPurchases = new ArrayList<>();
            // For example, the in-app reply drops the count from 2 to 1, and the subs reply drops
            // it to 0, which triggers the combined handling exactly once.
            AtomicInteger pendingQueries = new AtomicInteger(2);

            // One listener serves both queries, so both replies add to the same list and count
            // down the same counter.
            PurchaseQueryListener purchasesListener = new PurchaseQueryListener(allPurchases, pendingQueries);
            QueryPurchasesParams.Builder inAppParams = QueryPurchasesParams.newBuilder();
            inAppParams.setProductType("inapp");
            billingClient.queryPurchasesAsync(inAppParams.build(), purchasesListener);

            QueryPurchasesParams.Builder subsParams = QueryPurchasesParams.newBuilder();
            subsParams.setProductType("subs");
            billingClient.queryPurchasesAsync(subsParams.build(), purchasesListener);

        } else {
            Log.e("billingMain", "BillingClient is not ready");
        }
    }

    private static void collectPurchases(List allPurchases, AtomicInteger pendingQueries,
            BillingResult billingResult, List purchases) {
        // The lock stops the two replies from interleaving their addAll calls if they arrive on
        // different threads.
        synchronized (allPurchases) {
            // A failed query adds nothing but still counts down. If the in-app query fails and
            // subs returns one purchase, the final list holds only that purchase.
            if (billingResult.getResponseCode() == 0) {
                allPurchases.addAll((Collection) purchases);
            }
        }
        if (pendingQueries.decrementAndGet() == 0) {
            INSTANCE.handleAllPurchasesResponse(allPurchases);
        }
    }

    private static void showPurchaseResult(Context context, BillingResult billingResult, List list) {
        int responseCode = billingResult.getResponseCode();
        // Success needs both an OK code and a non-null list. Anything else is reported as a
        // failure.
        if (responseCode == 0 && list != null) {
            Toast.makeText(context, context.getString(R.string.thank_you_so_much_for_your_purchase), Toast.LENGTH_SHORT).show();
            Singleton.Companion.getInstance().setPurchaseSuccess(true);
        } else {
            // Maps Play Billing response codes to messages
            String message;
            if (responseCode == 3) {
                message = context.getString(R.string.billing_unavailable);
            } else if (responseCode == 7) {
                message = context.getString(R.string.item_already_owned);
            } else if (responseCode == 5) {
                message = context.getString(R.string.developer_error);
            } else if (responseCode == 12) {
                message = context.getString(R.string.network_error);
            } else if (responseCode == -1) {
                message = context.getString(R.string.service_disconnected);
            } else if (responseCode == -2) {
                message = context.getString(R.string.feature_not_supported);
            } else if (responseCode == 1) {
                message = context.getString(R.string.user_canceled);
            } else if (responseCode == 8) {
                message = context.getString(R.string.item_not_owned);
            } else {
                // Codes not listed above show the library's debug message.
                message = billingResult.getDebugMessage();
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the Singleton purchase and ad flags from the combined query result, then calls the
     * callback.
     */
    private void handleAllPurchasesResponse(List<? extends Purchase> purchases) {
        Log.d("billingMain", "handleAllPurchasesResponse: "+purchases.size());
        if (purchases.isEmpty()) {
            Singleton.Companion.getInstance().setPurchase(false);
            Singleton.Companion.getInstance().setLoadAds(true);
            if (billingCallback != null) {
                billingCallback.showAds();
            }
            if (billingCallback != null) {
                billingCallback.checkAndStartPurchasesActivity();
            }
            // User has not purchased anything, show ads
        } else {
            // State 1 is PURCHASED. Pending purchases do not count as owned.
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == 1) {
                    // User has purchased something, do not show ads
                    Singleton.Companion.getInstance().setPurchase(true);
                    Singleton.Companion.getInstance().setLoadAds(false);
                    if (billingCallback != null) {
                        billingCallback.showAds();
                    }
                    // The first purchased item settles the outcome, so
                    // checkAndStartPurchasesActivity is not called.
                    return;
                }
            }
            // This point is reached when the list holds only non-purchased entries, such as
            // pending ones. It is treated the same as an empty list.
            Singleton.Companion.getInstance().setPurchase(false);
            Singleton.Companion.getInstance().setLoadAds(true);
            if (billingCallback != null) {
                billingCallback.showAds();
            }

            if (billingCallback != null) {
                billingCallback.checkAndStartPurchasesActivity();
            }
            // User has not purchased anything, show ads
        }
    }

    /**
     * The returned listener keeps the given Context and uses it for every Toast it shows.
     */
    public static PurchasesUpdatedListener createPurchasesUpdatedListener(Context context) {
        return (billingResult, list) -> onPurchasesUpdated(context, billingResult, list);
    }

    // A method to set the callback
    public static void setBillingCallback(BillingCallback callback) {
        // Replaces any earlier callback. Passing null stops the callbacks without an error.
        BillingUtils.billingCallback = callback;
    }

}
