/*
 * Two helpers around the Google Mobile Ads SDK that load an ad and show it as soon as it arrives,
 * with no caching between calls. Each call builds a fresh AdRequest. Every outcome ends in the
 * optional onDone callback, so a caller can put its next step there without tracking the ad's
 * state. The interstitial path also records a successful load in the shared Singleton flag
 * isLoadInterstitalAds. Loading is asynchronous, so onDone always runs after the helper has
 * returned, never during the call.
 */
package com.elvebex.universalremote.util

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Loads a native ad into the template and shows it. onDone runs when the load ends, loaded or
 * failed, so screens waiting on it go on either way.
 */
fun loadNativeAds(
    context: Context,
    templateView: TemplateView,
    adUnitId: String = "YOUR_NATIVE_AD_UNIT_ID",
    onDone: (() -> Unit)? = null
) {
    // forNativeAd gets the ad only when loading succeeds. Failures come only through the
    // AdListener below, so together the two callbacks cover both outcomes.
    val adLoader = AdLoader.Builder(context, adUnitId)
        .forNativeAd { nativeAd ->
            templateView.setNativeAd(nativeAd)
            // The template becomes visible only after an ad is set into it. On failure it keeps
            // whatever visibility the layout gave it.
            templateView.visibility = View.VISIBLE
            onDone?.invoke()
        }
        .withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d("NativeAds", "Native ad failed to load: $loadAdError")
                onDone?.invoke()
            }
        })
        .build()
    adLoader.loadAd(AdRequest.Builder().build())
}

/**
 * Loads an interstitial and shows it. onDone runs once the ad is dismissed, or at once when no ad
 * loads, so navigation waiting on it always goes on.
 */
fun showInterstital(activity: Activity, adUnitId: String, onDone: (() -> Unit)? = null) {
    InterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: InterstitialAd) {
            // The flag is set on any successful load, before the ad is shown. Nothing in this file
            // resets it.
            Singleton.getInstance().isLoadInterstitalAds = true
            ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    onDone?.invoke()
                }
            })
            // The ad is shown as soon as loading finishes, whenever that is after the call.
            ad.show(activity)
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            Log.d("InterstitialAds", "Interstitial failed to load: $loadAdError")
            onDone?.invoke()
        }
    })
}
