/*
 * Shows the paid-upgrade screen and runs a Google Play Billing purchase flow for it. onCreate
 * binds the views, builds a BillingClient whose purchase listener routes to onPurchasesUpdated,
 * starts the connection and wires the buttons. Once setup reports OK, getProducts queries two
 * subscription ids and one one-time id, each built from the lowercased package name plus a suffix
 * from Constants. The results are appended to productDetailsListSub and productDetailsListInApp
 * and fill the price labels, and the buttons later read those lists by index. Returned purchases
 * are signature-checked, acknowledged, consumed and reported by toast, and flags on the shared
 * Singleton carry the outcome to other screens.
 */
package com.elvebex.universalremote.appPurchases;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.database.AppDatabase;
import com.elvebex.universalremote.model.Device;
import com.elvebex.universalremote.util.AdsUtil;
import com.elvebex.universalremote.util.Constants;
import com.elvebex.universalremote.util.LanguageUtils;
import com.elvebex.universalremote.util.Singleton;
import com.elvebex.universalremote.view.MainActivity;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import od.j_2;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import kotlin.jvm.functions.Function1;

public final class PurchasesActivity extends AppCompatActivity {

    private LinearLayout linearLayoutStartFree;
    private LinearLayout linearLayoutMonthly;
    private LinearLayout linearLayoutLifeTime;
    private ImageView imgClosePurchases;
    private TextView tvPriceLifetime;
    private TextView tvMonthBilling;
    private TextView tvLifetime;
    private TextView tvYearBilling;
    private TextView tvSaleFriday;
    private LinearLayout view;
    private TextView tvMirrorScreenToTv;
    private TextView tvKeyboardInputVoiceSearch;
    private TextView tvUnlockChannelsSwitching;
    private TextView tvNoAds;
    private TextView tvTryDaysForFree;
    private TextView tvPriceMonth;
    private ImageView icon;
    private TextView tvTitle;
    private LinearLayout linearPurchaseScreen;
    private ProgressBar progressPurchase;
    /**
     * Read from the "key_event_sale" intent extra. It switches the sale styling in onCreate, picks
     * the reward suffix instead of the lifetime suffix for the one-time product id, and makes the
     * lifetime label use a fixed string.
     */
    private boolean isCheckEventSale;

    /**
     * Filled by attachBaseContext, which runs before onCreate. Any value other than empty or "en"
     * makes the plan labels come from string resources instead of from the product names.
     */
    private String language;
    private SharedPreferences sharedPreferences;
    /**
     * Used as the log tag for the billing messages, including those logged from the static
     * callbacks.
     */
    private final String tag = "#######Billing";
    private BillingClient billingClient;
    /**
     * Set true only while a startConnection call is pending and reset in both listener callbacks.
     * It stops overlapping connection attempts rather than recording that the client is connected.
     */
    private boolean isBillingClientConnected;
    /**
     * Filled only by handleInAppDetails, in the order results arrive. Entries are appended and
     * never cleared, so a second product query adds copies after the first ones.
     */
    private ArrayList<ProductDetails> productDetailsListInApp = new ArrayList<>();
    /**
     * Filled by handleSubscriptionDetails in the order the query result lists them. The monthly
     * button uses index 0 and the start-free button uses index 1, so both depend on that order,
     * not on the order of ids in getProducts.
     */
    private ArrayList<ProductDetails> productDetailsListSub = new ArrayList<>();

    public PurchasesActivity() {
        // Empty only until attachBaseContext replaces it with the saved language or "en".
        this.language = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchases);
        // Mode 0 is Context.MODE_PRIVATE. attachBaseContext reads the same "MyPrefs" file.
        this.sharedPreferences = getSharedPreferences("MyPrefs", 0);
        overridePendingTransition(R.anim.slide_in, R.anim.no_animation);
        // The extra defaults to false, so a plain launch gets the normal styling and the normal
        // lifetime product.
        this.isCheckEventSale = getIntent().getBooleanExtra("key_event_sale", false);

        Singleton.Companion companion = Singleton.Companion;
        // Marks the purchase screen as open on the shared Singleton. onDestroy clears the flag
        // again.
        companion.getInstance().setPurchaseAds(true);

        // Registers the back handler first, so the system back action and the programmatic back
        // from onPurchasesUpdated both run it.
        onBlack();
        // Must run before listenEvent and the styling block below, because both dereference the
        // view fields it fills.
        mapping();
        Log.d("@!@!@!@", "onCreate: ");
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        // The listener must be set before build(). It routes every purchase update to
        // onPurchasesUpdated with this activity.
        builder.enablePendingPurchases();
        builder.setListener((billingResult, purchases) -> onPurchasesUpdated(this, billingResult, purchases));
        this.billingClient = builder.build();
        // The connection is asynchronous. Prices appear only after onBillingSetupFinished reports
        // OK and the product queries return.
        connectToGooglePlayBilling();
        listenEvent();
        // Sale styling: -1 is opaque white for the text, the close icon and the year label, 0 is a
        // transparent background, the plan rows get the event border, and the icon is hidden. A
        // missing required view ends in an exception, while the nullable rows and labels are
        // simply skipped.
        if (this.isCheckEventSale) {
            TextView textView = this.tvSaleFriday;
            if (textView == null) {
                j_2.m("tvSaleFriday");
                throw null;
            }
            textView.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = this.view;
            if (linearLayout == null) {
                j_2.m("view");
                throw null;
            }
            linearLayout.setBackgroundResource(R.drawable.background_even_inapp);

            TextView textView2 = this.tvTitle;
            if (textView2 == null) {
                j_2.m("tvTitle");
                throw null;
            }
            textView2.setTextColor(-1);

            TextView textView3 = this.tvMirrorScreenToTv;
            if (textView3 == null) {
                j_2.m("tvMirrorScreenToTv");
                throw null;
            }
            textView3.setTextColor(-1);

            TextView textView4 = this.tvKeyboardInputVoiceSearch;
            if (textView4 == null) {
                j_2.m("tvKeyboardInputVoiceSearch");
                throw null;
            }
            textView4.setTextColor(-1);

            TextView textView5 = this.tvUnlockChannelsSwitching;
            if (textView5 == null) {
                j_2.m("tvUnlockChannelsSwitching");
                throw null;
            }
            textView5.setTextColor(-1);

            TextView textView6 = this.tvNoAds;
            if (textView6 == null) {
                j_2.m("tvNoAds");
                throw null;
            }
            textView6.setTextColor(-1);

            TextView textView7 = this.tvTryDaysForFree;
            if (textView7 == null) {
                j_2.m("tvTryDaysForFree");
                throw null;
            }
            textView7.setTextColor(-1);

            TextView textView8 = this.tvYearBilling;
            if (textView8 != null) {
                textView8.setTextColor(-1);
            }

            ImageView imageView = this.imgClosePurchases;
            if (imageView != null) {
                imageView.setColorFilter(-1);
            }

            LinearLayout linearLayout2 = this.linearPurchaseScreen;
            if (linearLayout2 == null) {
                j_2.m("linearPurchaseScreen");
                throw null;
            }
            linearLayout2.setBackgroundColor(0);

            LinearLayout linearLayout3 = this.linearPurchaseScreen;
            if (linearLayout3 == null) {
                j_2.m("linearPurchaseScreen");
                throw null;
            }
            linearLayout3.setBackgroundColor(0);

            LinearLayout linearLayout4 = this.linearLayoutStartFree;
            if (linearLayout4 != null) {
                linearLayout4.setBackgroundResource(R.drawable.boder_event);
            }

            LinearLayout linearLayout5 = this.linearLayoutMonthly;
            if (linearLayout5 != null) {
                linearLayout5.setBackgroundResource(R.drawable.boder_event);
            }

            LinearLayout linearLayout6 = this.linearLayoutLifeTime;
            if (linearLayout6 != null) {
                linearLayout6.setBackgroundResource(R.drawable.boder_event);
            }

            ImageView imageView2 = this.icon;
            if (imageView2 == null) {
                j_2.m("icon");
                throw null;
            }
            imageView2.setVisibility(View.INVISIBLE);
        } else {
            // Without a sale, the badge is made INVISIBLE rather than GONE, so it still keeps its
            // space in the layout.
            TextView textView9 = this.tvSaleFriday;
            if (textView9 == null) {
                j_2.m("tvSaleFriday");
                throw null;
            }
            textView9.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // Reads the saved language here because onCreate is too late: the locale must wrap the
        // base context before super stores it, or resources would load in the device language. A
        // null stored value falls back to "en", the same as a missing key.
        j_2.f(base, "context");
        SharedPreferences sharedPreferences = base.getSharedPreferences("MyPrefs", 0);
        j_2.e(sharedPreferences, "getSharedPreferences(...)");
        String string = sharedPreferences.getString("key_apply_language", "en");
        this.language = string != null ? string : "en";
        super.attachBaseContext(LanguageUtils.INSTANCE.setLocale(base, this.language));
    }


    /**
     * Does nothing without a client or while an attempt is pending. After a disconnect it calls
     * itself again at once, with no delay or retry limit.
     */
    public final void connectToGooglePlayBilling() {
        if (this.billingClient != null && !this.isBillingClientConnected) {
            this.isBillingClientConnected = true;
            BillingClient billingClient = this.billingClient;
            j_2.c(billingClient);
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    PurchasesActivity.this.isBillingClientConnected = false;
                    PurchasesActivity.this.connectToGooglePlayBilling();
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    j_2.f(billingResult, "billingResult");
                    // Cleared on every result so that a later call, for example after a
                    // disconnect, can start a new attempt.
                    PurchasesActivity.this.isBillingClientConnected = false;
                    // Response code 0 is BillingResponseCode.OK. Any other code is only logged,
                    // which leaves the lists empty and the progress bar visible.
                    if (billingResult.getResponseCode() == 0) {
                        Log.d(PurchasesActivity.this.tag, "onBillingSetupFinished: " + billingResult);
                        PurchasesActivity.this.getProducts();
                    } else {
                        Log.e(PurchasesActivity.this.tag, " " + billingResult.getResponseCode());
                    }
                }
            });
        }
    }

    /**
     * Decides a device-purchase flag from the most recently connected Device and the Singleton's
     * handle flag. On the first pass, a device with a token sets devicePurchase false and, if ads
     * are loaded, either shows an interstitial or marks open ads as shown. With no device or no
     * token, it sets devicePurchase true and showOpenAds false. A pass that does not throw ends at
     * the finish() call below. A database or other exception is only logged, so the screen stays
     * open.
     */
    private final void checkLocalDevice() {
        try {
            Singleton.Companion companion = Singleton.Companion;
            AppDatabase database = AppDatabase.Companion.getDatabase(this);
            final Device device = database.deviceDao().getLastDateConnect();
            if (!companion.getInstance().isHandleDevice()) {
                companion.getInstance().setHandleDevice(true);

                if ((device != null ? device.getToken() : null) != null) {
                    companion.getInstance().setDevicePurchase(false);

                    if (companion.getInstance().isLoadAds()) {
                        if (companion.getInstance().isShowOpenAds()) {
                            checkAndShowInterstitialAd();
                        } else {
                            companion.getInstance().setShowOpenAds(true);
                        }
                        finish();
                    }
                } else {
                    companion.getInstance().setDevicePurchase(true);
                    companion.getInstance().setShowOpenAds(false);
                }
            } else {
                // On later passes, the handle flag is already set, so only the purchase flag is
                // cleared and an interstitial is shown when ads are loaded.
                companion.getInstance().setDevicePurchase(false);
                if (companion.getInstance().isLoadAds()) {
                    checkAndShowInterstitialAd();
                }
            }
            finish();
            Log.d("@@@@!!!!", "CheckLocalDevice: " + device);
        } catch (Exception e) {
            Log.e("####", "autoConnect: " + e.getMessage());
        }
    }

    /**
     * Shows the purchase interstitial and closes this screen, but only when the Singleton reports
     * ads as loaded. Otherwise it does nothing.
     */
    private final void checkAndShowInterstitialAd() {
        if (Singleton.Companion.getInstance().isLoadAds()) {
            AdsUtil.INSTANCE.showInterstitialPurchase(this);
            finish();
        }
    }

    /**
     * Builds the product ids from the package name, lowercased with the default locale, plus
     * Constants suffixes. Year and month go to the subscription list, and exactly one lifetime or
     * reward id goes to the in-app list.
     */
    private final void getProducts() {
        String packageName = getPackageName();
        j_2.e(packageName, "getPackageName(...)");
        Locale locale = Locale.getDefault();
        j_2.e(locale, "getDefault(...)");
        String lowerCase = packageName.toLowerCase(locale);
        j_2.e(lowerCase, "toLowerCase(...)");
        List subSkuList = new ArrayList();
        subSkuList.add(lowerCase + Constants.INSTANCE.getYear());
        subSkuList.add(lowerCase + Constants.INSTANCE.getMonth());
        List inAppSkuList = new ArrayList();
        inAppSkuList.add(isCheckEventSale ? lowerCase + Constants.INSTANCE.getLifeTimeReward() : lowerCase + Constants.INSTANCE.getLifeTime());

        // Both queries are started from the UI thread, because the billing setup callback that
        // calls this method is not guaranteed to run on it.
        runOnUiThread(() -> {
            queryAllProducts(this, subSkuList, inAppSkuList);
        });
    }

    /**
     * Makes one Product for each id, all with the same type. The callers pass "subs" or "inapp",
     * so the "first_party" branch and the null-type branch are not reached from here, and a null
     * id throws. An empty input gives an empty list, which queryTest rejects.
     */
    private final List<QueryProductDetailsParams.Product> createProductList(List<String> productIds, String productType) {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String productId : productIds) {
            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
            productBuilder.setProductId(productId);
            productBuilder.setProductType(productType);

            if ("first_party".equals(productType)) {
                throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
            } else {
                if (productId == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                } else if (productType != null) {
                    productList.add(productBuilder.build());
                } else {
                    throw new IllegalArgumentException("Product type must be provided.");
                }
            }
        }
        return productList;
    }

    /**
     * Wraps the ids in a QueryProductDetailsParams and starts an asynchronous query, whose result
     * goes to onProductDetailsResponse. Every product carries the same productType argument, so
     * the type set holds at most one entry and the same-type check cannot fire. Without a client,
     * no query runs and no callback follows.
     */
    private final void queryTest(List<String> productIds, String productType) {
        List<QueryProductDetailsParams.Product> productList = createProductList(productIds, productType);
        QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
        // The callers always pass non-empty lists (two subscription ids, one in-app id), so this
        // throw is reached only if those lists change.
        if (productList == null || productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }

        Set<String> productTypesSet = new HashSet<>();
        for (QueryProductDetailsParams.Product product : productList) {
            String type = productType;
            if (!"play_pass_subs".equals(type)) {
                productTypesSet.add(type);
            }
        }
        if (productTypesSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        paramsBuilder.setProductList(productList);
        if (productList == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        QueryProductDetailsParams productDetailsParams = paramsBuilder.build();
        BillingClient billingClient = this.billingClient;
        if (billingClient != null) {
            billingClient.queryProductDetailsAsync(productDetailsParams,
                    (billingResult, productDetailsList) -> onProductDetailsResponse(this, billingResult, productDetailsList));
        }
    }

    /**
     * Starts two independent queries, subscriptions first. Their callbacks may arrive in either
     * order and on a billing thread.
     */
    private static final void queryAllProducts(PurchasesActivity activity, List subSkuList, List inAppSkuList) {
        j_2.f(activity, "activity");
        j_2.f(subSkuList, "subSkuList");
        j_2.f(inAppSkuList, "inAppSkuList");
        activity.queryTest(subSkuList, "subs");
        activity.queryTest(inAppSkuList, "inapp");
    }

    private static final void onProductDetailsResponse(PurchasesActivity activity,
            BillingResult billingResult, List skuDetailsList) {
        j_2.f(activity, "activity");
        j_2.f(billingResult, "billingResult");
        j_2.f(skuDetailsList, "skuDetailsList");
        activity.handleQueryResponse(billingResult, skuDetailsList);
    }

    /**
     * A failed query returns before any UI change, so a failed in-app query leaves the progress
     * bar showing. Each returned product is routed by its type.
     */
    private final void handleQueryResponse(BillingResult billingResult, List<ProductDetails> skuDetailsList) {
        if (billingResult.getResponseCode() != 0) {
            Log.e(tag, "Failed to query SKU details: " + billingResult.getResponseCode());
            return;
        }
        for (ProductDetails skuDetails : skuDetailsList) {
            String type = skuDetails.getProductType();
            // The case values are the String hash codes of "subs" and "inapp", and the equals
            // check guards against a different string with the same hash. Any other product type
            // is ignored.
            switch (type.hashCode()) {
                case 3541555:
                    if (type.equals("subs")) {
                        handleSubscriptionDetails(skuDetails);
                    }
                    break;
                case 100343516:
                    if (type.equals("inapp")) {
                        handleInAppDetails(skuDetails);
                    }
                    break;
            }
        }
    }

    /**
     * Starts an asynchronous consume of the purchase token first, and onPurchaseFinished only logs
     * its result. It then picks a toast from the purchase state (0 unspecified, 1 purchased, 2
     * pending, anything else error). A purchased item is verified again: a bad signature shows the
     * invalid-purchase toast and returns without the state toast. Otherwise an unacknowledged
     * purchase is acknowledged through acknowledgePurchaseResponseListener, and an acknowledged
     * one switches the message to already_purchased.
     */
    private final void handlePurchase(Purchase purchase) {
        String purchaseToken = purchase.getPurchaseToken();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        ConsumeParams.Builder consumeParams = ConsumeParams.newBuilder();
        consumeParams.setPurchaseToken(purchaseToken);

        BillingClient client = billingClient;
        j_2.c(client);
        client.consumeAsync(consumeParams.build(), (billingResult, consumedToken) -> onPurchaseFinished(this, billingResult, consumedToken));

        // Default for states outside 0 to 2, so an unknown state still produces a toast.
        int message = R.string.error;
        switch (purchase.getPurchaseState()) {
            case 0:
                message = R.string.unspecified_state;
                break;
            case 1:
                message = R.string.purchased;
                String originalJson = purchase.getOriginalJson();
                j_2.e(originalJson, "getOriginalJson(...)");
                String signature = purchase.getSignature();
                j_2.e(signature, "getSignature(...)");

                if (!verifyValidSignature(originalJson, signature)) {
                    // Invalid purchase
                    // show error to user
                    Toast
                            .makeText(
                                    getApplicationContext(),
                                    getString(R.string.error_invalid_purchase),
                                    Toast.LENGTH_SHORT
                            )
                            .show();
                    return;
                }
                // if item is purchased and not acknowledged
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams.Builder acknowledgePurchase = AcknowledgePurchaseParams.newBuilder();
                    String token = purchase.getPurchaseToken();
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }

                    acknowledgePurchase.setPurchaseToken(token);
                    AcknowledgePurchaseParams acknowledgePurchaseParams = acknowledgePurchase.build();
                    BillingClient billingClient = this.billingClient;
                    if (billingClient != null) {
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, this.acknowledgePurchaseResponseListener);
                    }
                } else {
                    message = R.string.already_purchased;
                }
                break;
            case 2:
                message = R.string.pending;
                break;
        }
        Toast.makeText(this, getString(message), Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles the listener callback from BillingClient. On OK with a list, a purchased item with a
     * bad signature gets a toast and is skipped. Each other item, pending ones included, is
     * acknowledged by verifySubPurchase and then handled by handlePurchase. Code 1 (user
     * cancelled) and all other codes are only logged, and a null list on OK falls through to the
     * last branch.
     */
    private static final void onPurchasesUpdated(PurchasesActivity activity,
            BillingResult billingResult, List list) {
        j_2.f(activity, "activity");
        j_2.f(billingResult, "billingResult");
        if (billingResult.getResponseCode() == 0 && list != null) {
            for (Purchase purchase : (Iterable<? extends Purchase>) list) {
                if (purchase.getPurchaseState() == 1 && !activity.verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                    Toast
                            .makeText(
                                    activity.getApplicationContext(),
                                    activity.getString(R.string.error_invalid_purchase),
                                    Toast.LENGTH_SHORT
                            )
                            .show();
                    continue;
                }
                activity.verifySubPurchase(purchase);
                activity.handlePurchase(purchase);
                Log.d(activity.tag, "onCreate: " + purchase);
                // For a completed purchase, sets the success flag for other screens and runs the
                // back dispatcher. That runs onBlack's callback, which sets loadAdsOnBack and
                // finishes this activity, so any later items in the same list are handled while
                // the screen is already finishing.
                if (purchase.getPurchaseState() == 1) {
                    Singleton.Companion.getInstance().setCheckBackPurchaseSuccess(true);
                    activity.getOnBackPressedDispatcher().onBackPressed();
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.e(activity.tag, "onCreate:  canceled");
        } else {
            Log.e(activity.tag, "onCreate: billingResult.responseCode" + billingResult.getResponseCode());
        }
    }

    /**
     * Appends the product, then sets the monthly price label from the first stored subscription,
     * not from the argument: first offer, first pricing phase, formatted price, or "N/A" if a
     * level is null. Each get(0) assumes a non-empty list, and an empty one throws out of this
     * callback.
     */
    private final void handleSubscriptionDetails(ProductDetails subscriptionDetails) {
        productDetailsListSub.add(subscriptionDetails);

        ProductDetails firstSubscription = CollectionsKt.firstOrNull(productDetailsListSub);
        String firstSubscriptionPrice = null;

        if (firstSubscription != null) {
            List<ProductDetails.SubscriptionOfferDetails> offers = firstSubscription.getSubscriptionOfferDetails();
            if (offers != null) {
                ProductDetails.SubscriptionOfferDetails offer = offers.get(0);
                if (offer != null) {
                    ProductDetails.PricingPhases pricingPhases = offer.getPricingPhases();
                    if (pricingPhases != null) {
                        List<ProductDetails.PricingPhase> priceList = pricingPhases.getPricingPhaseList();
                        if (priceList != null) {
                            ProductDetails.PricingPhase price = priceList.get(0);
                            if (price != null) {
                                firstSubscriptionPrice = price.getFormattedPrice();
                            }
                        }
                    }
                }
            }
        }
        TextView textView = this.tvPriceMonth;
        if (textView != null) {
            textView.setText(firstSubscriptionPrice != null ? firstSubscriptionPrice : "N/A");
        }


        j_2.e(subscriptionDetails.getName(), "getName(...)");
        // A name containing the Constants monthly token fills the month label. Any other
        // subscription is treated as the yearly plan and fills tvYearBilling with its price phases
        // instead.
        if (subscriptionDetails.getName().contains(Constants.INSTANCE.getMonthly())) {
            String text;
            // For non-English languages the label is a fixed string resource. For English it is
            // the product name after the first dash, so "Premium - Monthly" gives "Monthly".
            if (this.language.length() != 0 && !j_2.a(this.language, "en")) {
                text = getString(R.string.monthly_language);
            } else {
                String str = subscriptionDetails.getName();
                j_2.e(str, "getName(...)");
                text = getSecondPartAfterDash(str);
            }
            TextView textView2 = this.tvMonthBilling;
            if (textView2 != null) {
                textView2.setText(text);
            } else {
                j_2.m("tvMonthBilling");
                throw null;
            }
        } else {
            try {
                String formattedPriceString = "";

                // Reads the first offer's pricing phases, or null when any step on the way is
                // missing. A null or empty result shows the fixed "not available" text.
                final List<ProductDetails.PricingPhase> pricingPhases = subscriptionDetails.getSubscriptionOfferDetails() != null
                        && subscriptionDetails.getSubscriptionOfferDetails().get(0) != null
                        && subscriptionDetails.getSubscriptionOfferDetails().get(0).getPricingPhases() != null
                        ? subscriptionDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList() : null;

                if (pricingPhases == null || pricingPhases.isEmpty()) {
                    formattedPriceString = "Pricing details not available";
                } else {
                    // Joins one string per phase with newlines, with no prefix, postfix or limit
                    // (-1). A phase priced "free" in any letter case gives an empty string, and
                    // any other phase goes through then_year_per_year. Phases "Free" then "$9.99"
                    // give "" + "\n" + that text, so the label starts with a blank line.
                    formattedPriceString = CollectionsKt.joinToString(pricingPhases, "\n", "", "", -1, "...", (Function1<ProductDetails.PricingPhase, CharSequence>) price -> {
                        String value = "";

                        String formattedPrice = price.getFormattedPrice();
                        j_2.e(formattedPrice, "getFormattedPrice(...)");

                        if (formattedPrice.equalsIgnoreCase("free")) {
                            return value;
                        }
                        value = PurchasesActivity.this.getString(R.string.then_year_per_year, formattedPrice);
                        j_2.c(value);

                        return value;
                    });
                }

                TextView textView3 = this.tvYearBilling;
                if (textView3 != null) {
                    textView3.setText(formattedPriceString);
                }
            } catch (Exception e) {
                Log.d("Pricing Error", "Exception: " + e.getMessage());
            }
        }
    }

    /**
     * Appends the one-time product and shows its formatted price, or "N/A" when there is no
     * one-time offer or no price. During a sale the label is the fixed lifetime string. Otherwise
     * the same language rule as the monthly label applies. Only this callback hides the progress
     * bar, so it stays visible until an in-app result arrives.
     */
    private final void handleInAppDetails(ProductDetails inAppDetails) {
        productDetailsListInApp.add(inAppDetails);

        TextView textView = tvPriceLifetime;
        if (textView == null) {
            j_2.m("tvPriceLifetime");
            throw null;
        }

        ProductDetails.OneTimePurchaseOfferDetails pricingInfo = inAppDetails.getOneTimePurchaseOfferDetails();
        String formattedPrice = pricingInfo != null && pricingInfo.getFormattedPrice() != null ? pricingInfo.getFormattedPrice() : "N/A";
        textView.setText(formattedPrice);

        String productName = (language.length() != 0 && !j_2.a(language, "en"))
                ? getString(R.string.lifetime_language)
                : getSecondPartAfterDash(inAppDetails.getName());

        j_2.c(productName);

        if (isCheckEventSale) {
            TextView textView2 = this.tvLifetime;
            if (textView2 != null) {
                textView2.setText(getString(R.string.lifetime));
            } else {
                j_2.m("tvLifetime");
                throw null;
            }
        } else {
            TextView textView2 = this.tvLifetime;
            if (textView2 != null) {
                textView2.setText(productName);
            } else {
                j_2.m("tvLifetime");
                throw null;
            }
        }

        View view = this.progressPurchase;
        if (view != null) {
            view.setVisibility(View.GONE);
        } else {
            j_2.m("progressPurchase");
            throw null;
        }
    }

    /**
     * Used only by handlePurchase's acknowledge call. It shows the toast whatever the result code,
     * so the toast does not confirm success.
     */
    private AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = billingResult -> {
        j_2.f(billingResult, "billingResult");
        Toast.makeText(this, "Acknowledge", Toast.LENGTH_SHORT).show();
    };

    /**
     * Returns only the second dash-separated segment, trimmed: "Pro - Lifetime - Offer" gives
     * "Lifetime". A name with no dash, such as "Lifetime", comes back unchanged, and "abc-" also
     * comes back whole because only one part remains.
     */
    private final String getSecondPartAfterDash(String str) {
        // Splitting on "-" drops trailing empty parts
        String[] parts = str.split("-");
        return parts.length > 1 ? parts[1].trim() : str;
    }

    /**
     * Returns null whenever no in-app product has loaded, even for a subscription, so the
     * subscription buttons also depend on the in-app query. A subscription needs the token of its
     * first offer: without one the params list is empty and an IllegalArgumentException is thrown,
     * which the click handlers do not catch because they only catch IndexOutOfBoundsException.
     * Other types go in without an offer token.
     */
    private final BillingFlowParams launchPurchaseFlow(ProductDetails productDetails) {
        if (productDetailsListInApp.isEmpty()) {
            Log.e(tag, "launchPurchaseFlow: productDetailsListInApp is null or empty");
            return null;
        }

        // Determine which items are to be purchased.
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList;
        switch (productDetails.getProductType()) {
            case "subs":
                String offerToken = null;
                if (productDetails.getSubscriptionOfferDetails() != null) {
                    // get(0) on an empty offer list throws IndexOutOfBoundsException, which the
                    // click handlers catch and log.
                    ProductDetails.SubscriptionOfferDetails offerDetails = productDetails.getSubscriptionOfferDetails().get(0);
                    offerToken = offerDetails != null ? offerDetails.getOfferToken() : null;
                }
                if (offerToken == null) {
                    productDetailsParamsList = Collections.emptyList();
                    break;
                }
                BillingFlowParams.ProductDetailsParams.Builder subsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                subsParamsBuilder.setProductDetails(productDetails);
                // offerToken is non-null at this point, so only an empty string reaches this
                // check.
                if (TextUtils.isEmpty(offerToken)) {
                    throw new IllegalArgumentException("offerToken can not be empty");
                }
                subsParamsBuilder.setOfferToken(offerToken);
                productDetailsParamsList = Collections.singletonList(subsParamsBuilder.build());
                break;

            default:
                BillingFlowParams.ProductDetailsParams.Builder inAppParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                inAppParamsBuilder.setProductDetails(productDetails);
                productDetailsParamsList = Collections.singletonList(inAppParamsBuilder.build());
                break;
        }

        // Copy the params list used for the billing flow.
        ArrayList<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<>(productDetailsParamsList);
        boolean isProductDetailsPresent = !paramsList.isEmpty();

        if (!isProductDetailsPresent) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }

        // Construct the billing flow params object.
        BillingFlowParams.Builder billingFlowParams = BillingFlowParams.newBuilder();
        // accountId is fixed at null, so both flags below are false, the check never throws, and
        // only the product list is set on the builder.
        String accountId = null;

        boolean isOldSkuPurchaseInfoPresent = !(TextUtils.isEmpty(accountId) && TextUtils.isEmpty(accountId));
        boolean isExternalTransactionIdPresent = !TextUtils.isEmpty(accountId);
        if (isOldSkuPurchaseInfoPresent && isExternalTransactionIdPresent) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }

        billingFlowParams.setProductDetailsParamsList(paramsList);

        return billingFlowParams.build();
    }

    /**
     * Passes the signed purchase JSON and its signature, together with the fixed string literal,
     * to VerifyPurchase.verifyPurchase and returns that answer. An IOException is mapped to false,
     * which callers treat as an invalid purchase.
     */
    private final boolean verifyValidSignature(String signedData, String signature) {
        try {
            if (false) {
                // verifyPurchase declares no checked exception; this keeps the IOException handler legal
                throw (IOException) null;
            }
            return VerifyPurchase.INSTANCE.verifyPurchase(
                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAh55g8G0d5ISzk5Dei8F+KNthb4mF7D3VXWvkWL+HXw8WHA/DHpwA7WW5vkpZVZBXyOIpDqPMc14+UAj3b0dS3LjmufFFlMUOOXDratJ8cj30TQrXhc74v0oaEeefdbuxEOpmyUo4r56iFIAyb34qJn1DXoXZ0HesNO2pmyHD/VdbxZMz8z41Wl/bFPcPi3515JTYpsHjqQfvzSQ5Z1SEK1t2phF+su9Xv3/ZHO/n0i2ZITeAVdVuzHpLP8EKZhsMOZ/zZvTw3foq/3mVgbD4uNavGxNAeXrpLr8IiLkrY8LDYPusLublB1am+jKJZF7VKseGswe+6OitVdtLe5WqHwIDAQAB",
                    signedData,
                    signature
            );
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Must run after mapping, since each view is checked and then given a listener. Close finishes
     * the screen, the lifetime row buys in-app index 0, the monthly row buys subscription index 0,
     * and the start-free row buys subscription index 1.
     */
    private final void listenEvent() {
        ImageView imageView = imgClosePurchases;
        j_2.c(imageView);
        imageView.setOnClickListener(v -> onCloseClick(this, v));

        LinearLayout linearLayout = linearLayoutLifeTime;
        j_2.c(linearLayout);
        linearLayout.setOnClickListener(v -> onLifetimePurchaseClick(this, v));

        LinearLayout linearLayout2 = linearLayoutMonthly;
        j_2.c(linearLayout2);
        linearLayout2.setOnClickListener(v -> onFirstSubscriptionClick(this, v));

        LinearLayout linearLayout3 = linearLayoutStartFree;
        j_2.c(linearLayout3);
        linearLayout3.setOnClickListener(v -> onSecondSubscriptionClick(this, v));
    }

    /**
     * Sets loadAdsOnBack to the inverse of the shop-or-premium click flag, exactly as the back
     * callback does, so closing and going back leave the same ad state.
     */
    static void onCloseClick(PurchasesActivity activity, View view) {
        j_2.f(activity, "activity");

        Singleton.Companion companion = Singleton.Companion;
        boolean isClickShopOrPremium = companion.getInstance().isClickShopOrPeremium();
        companion.getInstance().setLoadAdsOnBack(!isClickShopOrPremium);
        activity.finish();
    }

    /**
     * With an empty in-app list, get(0) throws, and a null from launchPurchaseFlow is turned into
     * the same exception type. Both are caught and logged, so a tap before the products load does
     * nothing visible. A null client skips the purchase entirely.
     */
    private static final void onLifetimePurchaseClick(PurchasesActivity activity, View view) {
        j_2.f(activity, "activity");
        try {
            BillingClient billingClient = activity.billingClient;
            if (billingClient != null) {
                ProductDetails productDetails = activity.productDetailsListInApp.get(0);
                j_2.e(productDetails, "get(...)");
                BillingFlowParams billingFlowParams = activity.launchPurchaseFlow(productDetails);
                if (billingFlowParams == null) {
                    throw new IndexOutOfBoundsException("productDetailsListInApp is empty");
                }
                billingClient.launchBillingFlow(activity, billingFlowParams);
            }
        } catch (IndexOutOfBoundsException e) {
            Log.e(activity.tag, "Error accessing productDetailsListInApp: " + e.getMessage());
        }
    }

    /**
     * Launches whichever subscription was stored first. Empty lists are handled the same way as in
     * the lifetime handler.
     */
    private static final void onFirstSubscriptionClick(PurchasesActivity activity, View view) {
        j_2.f(activity, "activity");
        try {
            BillingClient billingClient = activity.billingClient;
            if (billingClient != null) {
                ProductDetails subscriptionDetails = activity.productDetailsListSub.get(0);
                j_2.e(subscriptionDetails, "get(...)");
                BillingFlowParams billingFlowParams = activity.launchPurchaseFlow(subscriptionDetails);
                if (billingFlowParams == null) {
                    throw new IndexOutOfBoundsException("productDetailsListSub is empty");
                }
                billingClient.launchBillingFlow(activity, billingFlowParams);
            }
        } catch (IndexOutOfBoundsException e) {
            Log.e(activity.tag, "Error accessing productDetailsListSub: " + e.getMessage());
        }
    }

    /**
     * Needs both subscriptions stored. With fewer than two, get(1) throws and the tap is only
     * logged.
     */
    static final void onSecondSubscriptionClick(PurchasesActivity activity, View view) {
        j_2.f(activity, "activity");
        try {
            BillingClient billingClient = activity.billingClient;
            if (billingClient != null) {
                ProductDetails subscriptionDetails = activity.productDetailsListSub.get(1);
                j_2.e(subscriptionDetails, "get(...)");
                BillingFlowParams billingFlowParams = activity.launchPurchaseFlow(subscriptionDetails);
                if (billingFlowParams == null) {
                    throw new IndexOutOfBoundsException("productDetailsListSub does not have enough elements");
                }
                billingClient.launchBillingFlow(activity, billingFlowParams);
            }
        } catch (IndexOutOfBoundsException e) {
            Log.e(activity.tag, "Error accessing productDetailsListSub: " + e.getMessage());
        }
    }

    /**
     * findViewById gives null for an id missing from activity_purchases, and the null checks in
     * onCreate and the click wiring depend on that.
     */
    private final void mapping() {
        linearLayoutStartFree = findViewById(R.id.liner_startFree);
        linearLayoutMonthly = findViewById(R.id.liner_monthly);
        linearLayoutLifeTime = findViewById(R.id.liner_lifeTime);
        imgClosePurchases = findViewById(R.id.img_closePurchases);
        tvPriceLifetime = findViewById(R.id.tv_priceLifetime);
        tvLifetime = findViewById(R.id.tv_lifetime);
        tvYearBilling = findViewById(R.id.tv_yearBilling);
        tvMonthBilling = findViewById(R.id.tv_monthBilling);
        tvPriceMonth = findViewById(R.id.tv_priceMonth);
        tvSaleFriday = findViewById(R.id.tv_sale_friday);
        view = findViewById(R.id.view_purchase);
        linearPurchaseScreen = findViewById(R.id.linear_purchase_screen);
        tvTitle = findViewById(R.id.tv_title);
        tvMirrorScreenToTv = findViewById(R.id.tv_mirror_screen_to_tv);
        tvKeyboardInputVoiceSearch = findViewById(R.id.tv_keyboard_input_voice_search);
        tvUnlockChannelsSwitching = findViewById(R.id.tv_unlock_channels_switching);
        tvNoAds = findViewById(R.id.tv_no_ads);
        tvTryDaysForFree = findViewById(R.id.tv_try_3_days_for_free);
        icon = findViewById(R.id.icon);
        progressPurchase = findViewById(R.id.progress_purchase);
    }

    /**
     * The callback is enabled from the start and tied to this activity's lifecycle, so it replaces
     * the default back behaviour. It mirrors onCloseClick and is also run by the back dispatcher
     * call in onPurchasesUpdated.
     */
    private final void onBlack() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Singleton.Companion companion = Singleton.Companion;
                companion.getInstance().setLoadAdsOnBack(!companion.getInstance().isClickShopOrPeremium());
                finish();
            }
        });
    }

    /**
     * Acknowledges every purchase passed in, whatever its state, and sends the result to
     * onSubscriptionVerified. It then logs the token, purchase time and order id, and an empty
     * order id is logged as null.
     */
    private final void verifySubPurchase(Purchase purchase) {
        String purchaseToken = purchase.getPurchaseToken();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken).build();

        BillingClient billingClient = this.billingClient;
        j_2.c(billingClient);
        AcknowledgePurchaseResponseListener purchaseAcknowledgeResponseListener = billingResult -> onSubscriptionVerified(this, billingResult);
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, purchaseAcknowledgeResponseListener);
        Log.d(this.tag, "Purchase Token: " + purchase.getPurchaseToken());
        Log.d(this.tag, "Purchase Time: " + purchase.getPurchaseTime());
        String orderId = purchase.getOrderId();
        Log.d(this.tag, "Purchase OrderID: " + (TextUtils.isEmpty(orderId) ? null : orderId));
    }

    /**
     * On OK it shows the activation toast, opens MainActivity and finishes this screen. Any other
     * result code does nothing at all.
     */
    private static final void onSubscriptionVerified(PurchasesActivity activity,
            BillingResult billingResult) {
        j_2.f(activity, "activity");
        j_2.f(billingResult, "billingResult");
        if (billingResult.getResponseCode() == 0) {
            Toast.makeText(activity, "Subscription activated, Enjoy!", Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }

    /**
     * The consume result is only logged, and only on OK. A failed consume leaves no trace.
     */
    private static final void onPurchaseFinished(PurchasesActivity activity,
            BillingResult billingResult, String purchaseToken) {
        j_2.f(activity, "activity");
        j_2.f(billingResult, "billingResult");
        if (billingResult.getResponseCode() == 0) {
            Log.d(activity.tag, "handlePurchaseFinished: " + billingResult);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    @Override
    public void onDestroy() {
        // Clears the purchase-screen flag set in onCreate.
        super.onDestroy();
        Log.d("@!@!@!@", "onDestroy: ");
        Singleton.Companion companion = Singleton.Companion;
        companion.getInstance().setPurchaseAds(false);
    }
}
