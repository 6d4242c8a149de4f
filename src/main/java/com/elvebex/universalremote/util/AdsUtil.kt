/*
 * Paces interstitial ads: each counted press increments a counter held in Singleton, and an ad is
 * shown when the counter reaches pressesBeforeAd. After each ad both values are reset. Because the
 * counter lives in Singleton, presses on every screen that calls this add to the same total.
 */
package com.elvebex.universalremote.util

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * Interstitials between presses and on leaving the paywall. Callers ask only for users who have
 * not paid.
 */
object AdsUtil {
    /** Presses until the next interstitial, drawn anew by RanDomAds after each one. */
    private var pressesBeforeAd = RanDomAds.INSTANCE.randomNumber

    /**
     * Counts a press in Singleton.numberLoadInterstitalAds (MainActivity counts its screen changes
     * there too) and shows an interstitial once the count reaches the drawn number.
     */
    fun ranDomeLoadInterstitalAds(activity: Activity?) {
        // With no activity, the press is not counted at all.
        if (activity == null) return
        val singleton = Singleton.getInstance()
        singleton.numberLoadInterstitalAds++
        if (singleton.numberLoadInterstitalAds >= pressesBeforeAd) {
            // The counter is reset before the ad is shown. For example, if the drawn number is 4,
            // presses one to three only count, the fourth reaches 4, the counter returns to 0 and
            // a new number is drawn.
            singleton.numberLoadInterstitalAds = 0
            pressesBeforeAd = RanDomAds.INSTANCE.randomNumber
            showInterstital(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID")
        }
    }

    /** The paywall finishes right after this call; the interstitial is asked for once it has. */
    fun showInterstitialPurchase(activity: Activity) {
        Handler(Looper.getMainLooper()).post { runForActivity(activity) }
    }

    @JvmStatic
    fun runForActivity(activity: Activity) {
        showInterstital(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID")
    }
}
