/*
 * Binds the activity_purchases layout, whose root is a LinearLayout: inflate creates the tree from
 * that layout, and bind resolves twenty child views by id in a fixed order before calling the
 * private constructor. A twenty-first field, viewPurchase, is not looked up but is the root
 * itself, so it and rootView always refer to the same object. The first lookup that returns null
 * stops bind and produces a NullPointerException naming that view's resource; otherwise every
 * field is set once and never changes.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvebex.universalremote.R;

import views.ViewFinder;

public final class ActivityPurchasesBinding {
    /**
     * Private handle on the bound root; viewPurchase holds this same LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView imgClosePurchases;

    @NonNull
    public final LinearLayout linearPurchaseScreen;

    @NonNull
    public final LinearLayout linerLifeTime;

    @NonNull
    public final LinearLayout linerMonthly;

    @NonNull
    public final LinearLayout linerStartFree;

    @NonNull
    public final ProgressBar progressPurchase;

    @NonNull
    public final TextView tvKeyboardInputVoiceSearch;

    @NonNull
    public final TextView tvLifetime;

    @NonNull
    public final TextView tvLifetimeback;

    @NonNull
    public final TextView tvMirrorScreenToTv;

    @NonNull
    public final TextView tvMonthBilling;

    @NonNull
    public final TextView tvNoAds;

    @NonNull
    public final TextView tvPriceLifetime;

    @NonNull
    public final TextView tvPriceMonth;

    @NonNull
    public final TextView tvSaleFriday;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTry3DaysForFree;

    @NonNull
    public final TextView tvUnlockChannelsSwitching;

    @NonNull
    public final TextView tvYearBilling;

    /**
     * Not found by id in bind but set to rootView cast to LinearLayout, so it can never be the
     * cause of a missing-view error.
     */
    @NonNull
    public final LinearLayout viewPurchase;

    /**
     * Called from bind alone, with the root passed twice: as rootView and again as viewPurchase.
     */
    private ActivityPurchasesBinding(@NonNull LinearLayout rootView,
                                     @NonNull ImageView icon,
                                     @NonNull ImageView imgClosePurchases,
                                     @NonNull LinearLayout linearPurchaseScreen,
                                     @NonNull LinearLayout linerLifeTime,
                                     @NonNull LinearLayout linerMonthly,
                                     @NonNull LinearLayout linerStartFree,
                                     @NonNull ProgressBar progressPurchase,
                                     @NonNull TextView tvKeyboardInputVoiceSearch,
                                     @NonNull TextView tvLifetime,
                                     @NonNull TextView tvLifetimeback,
                                     @NonNull TextView tvMirrorScreenToTv,
                                     @NonNull TextView tvMonthBilling,
                                     @NonNull TextView tvNoAds,
                                     @NonNull TextView tvPriceLifetime,
                                     @NonNull TextView tvPriceMonth,
                                     @NonNull TextView tvSaleFriday,
                                     @NonNull TextView tvTitle,
                                     @NonNull TextView tvTry3DaysForFree,
                                     @NonNull TextView tvUnlockChannelsSwitching,
                                     @NonNull TextView tvYearBilling,
                                     @NonNull LinearLayout viewPurchase) {
        this.rootView = rootView;
        this.icon = icon;
        this.imgClosePurchases = imgClosePurchases;
        this.linearPurchaseScreen = linearPurchaseScreen;
        this.linerLifeTime = linerLifeTime;
        this.linerMonthly = linerMonthly;
        this.linerStartFree = linerStartFree;
        this.progressPurchase = progressPurchase;
        this.tvKeyboardInputVoiceSearch = tvKeyboardInputVoiceSearch;
        this.tvLifetime = tvLifetime;
        this.tvLifetimeback = tvLifetimeback;
        this.tvMirrorScreenToTv = tvMirrorScreenToTv;
        this.tvMonthBilling = tvMonthBilling;
        this.tvNoAds = tvNoAds;
        this.tvPriceLifetime = tvPriceLifetime;
        this.tvPriceMonth = tvPriceMonth;
        this.tvSaleFriday = tvSaleFriday;
        this.tvTitle = tvTitle;
        this.tvTry3DaysForFree = tvTry3DaysForFree;
        this.tvUnlockChannelsSwitching = tvUnlockChannelsSwitching;
        this.tvYearBilling = tvYearBilling;
        this.viewPurchase = viewPurchase;
    }

    /**
     * Returns the LinearLayout given to bind, the same instance as viewPurchase.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the result is a detached tree for the
        // caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPurchasesBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // False is passed even when attaching, because LayoutInflater with attachToRoot true
        // returns the parent rather than the inflated root that bind must receive; a non-null
        // parent still shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.activity_purchases, parent, false);
        // Attaching requires parent to be non-null; addView happens before bind, so if bind then
        // throws, the tree stays in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPurchasesBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it identifies exactly the view
        // that was missing.
        int id;
        // A break from this labeled block skips the return and falls to the throw after it; since
        // the block ends in return, that throw is reached only through a break.
        missingId:
        {
            // Lookups run in declaration order and the first null aborts the rest, so only the
            // earliest missing view is reported even if several are absent.
            id = R.id.icon;
            ImageView icon = ViewFinder.find(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.img_closePurchases;
            ImageView imgClosePurchases = ViewFinder.find(rootView, id);
            if (imgClosePurchases == null) {
                break missingId;
            }

            id = R.id.linear_purchase_screen;
            LinearLayout linearPurchaseScreen = ViewFinder.find(rootView, id);
            if (linearPurchaseScreen == null) {
                break missingId;
            }

            id = R.id.liner_lifeTime;
            LinearLayout linerLifeTime = ViewFinder.find(rootView, id);
            if (linerLifeTime == null) {
                break missingId;
            }

            id = R.id.liner_monthly;
            LinearLayout linerMonthly = ViewFinder.find(rootView, id);
            if (linerMonthly == null) {
                break missingId;
            }

            id = R.id.liner_startFree;
            LinearLayout linerStartFree = ViewFinder.find(rootView, id);
            if (linerStartFree == null) {
                break missingId;
            }

            id = R.id.progress_purchase;
            ProgressBar progressPurchase = ViewFinder.find(rootView, id);
            if (progressPurchase == null) {
                break missingId;
            }

            id = R.id.tv_keyboard_input_voice_search;
            TextView tvKeyboardInputVoiceSearch = ViewFinder.find(rootView, id);
            if (tvKeyboardInputVoiceSearch == null) {
                break missingId;
            }

            id = R.id.tv_lifetime;
            TextView tvLifetime = ViewFinder.find(rootView, id);
            if (tvLifetime == null) {
                break missingId;
            }

            id = R.id.tv_lifetimeback;
            TextView tvLifetimeback = ViewFinder.find(rootView, id);
            if (tvLifetimeback == null) {
                break missingId;
            }

            id = R.id.tv_mirror_screen_to_tv;
            TextView tvMirrorScreenToTv = ViewFinder.find(rootView, id);
            if (tvMirrorScreenToTv == null) {
                break missingId;
            }

            id = R.id.tv_monthBilling;
            TextView tvMonthBilling = ViewFinder.find(rootView, id);
            if (tvMonthBilling == null) {
                break missingId;
            }

            id = R.id.tv_no_ads;
            TextView tvNoAds = ViewFinder.find(rootView, id);
            if (tvNoAds == null) {
                break missingId;
            }

            id = R.id.tv_priceLifetime;
            TextView tvPriceLifetime = ViewFinder.find(rootView, id);
            if (tvPriceLifetime == null) {
                break missingId;
            }

            id = R.id.tv_priceMonth;
            TextView tvPriceMonth = ViewFinder.find(rootView, id);
            if (tvPriceMonth == null) {
                break missingId;
            }

            id = R.id.tv_sale_friday;
            TextView tvSaleFriday = ViewFinder.find(rootView, id);
            if (tvSaleFriday == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewFinder.find(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_try_3_days_for_free;
            TextView tvTry3DaysForFree = ViewFinder.find(rootView, id);
            if (tvTry3DaysForFree == null) {
                break missingId;
            }

            id = R.id.tv_unlock_channels_switching;
            TextView tvUnlockChannelsSwitching = ViewFinder.find(rootView, id);
            if (tvUnlockChannelsSwitching == null) {
                break missingId;
            }

            // Last of the twenty lookups; once it passes, every view that needs a lookup has a
            // non-null value.
            id = R.id.tv_yearBilling;
            TextView tvYearBilling = ViewFinder.find(rootView, id);
            if (tvYearBilling == null) {
                break missingId;
            }

            // No lookup here: the root itself becomes viewPurchase, and this cast throws
            // ClassCastException before the constructor runs if the root is not a LinearLayout.
            LinearLayout viewPurchase = (LinearLayout) rootView;

            // Reached only after all twenty lookups returned non-null; rootView and viewPurchase
            // receive the same object here.
            return new ActivityPurchasesBinding((LinearLayout) rootView, icon,
                    imgClosePurchases, linearPurchaseScreen, linerLifeTime, linerMonthly,
                    linerStartFree, progressPurchase, tvKeyboardInputVoiceSearch, tvLifetime,
                    tvLifetimeback, tvMirrorScreenToTv, tvMonthBilling, tvNoAds, tvPriceLifetime,
                    tvPriceMonth, tvSaleFriday, tvTitle, tvTry3DaysForFree,
                    tvUnlockChannelsSwitching, tvYearBilling, viewPurchase);
        }
        // Example: if tv_priceMonth is absent, the fourteen lookups before it succeeded,
        // tv_sale_friday and the later ones were never tried, and getResourceName turns
        // R.id.tv_priceMonth into a package:type/entry string ending in id/tv_priceMonth.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never hold a partially filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
